package app.core;

import app.auth.AppInfo;
import eu.quatelor.x_mobileapp.model.endpoints.Endpoint;

public final class AppConfig extends StateProvider {

    public static Endpoint endpoint;
    public static AppInfo auth;

    /**
     * Each construction overwrites the shared static endpoint, so the last AppConfig built wins
     * for all readers.
     */
    public AppConfig() {
        super();
        endpoint = new Endpoint();

        endpoint.ServerURL = "https://server.example/AppRestService/";

        endpoint.AppType = "KlantSAS";

        endpoint.AuthType = "Direct,Groups";

    }

    /**
     * Returns an empty string, never null, while auth is unset.
     */
    public final String getAuthToken() {
        String authToken = "";
        if (auth != null) {
            AppInfo info = auth;
            authToken = info.pickLocalized(info.getCurrentLanguage(), info.arcPhoneNumbers);
        }
        return authToken;
    }
}
