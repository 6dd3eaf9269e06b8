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

    public final AppInfo getAppInfo() {
        return auth;
    }

    public final void setAppPart(AppInfo appInfo) {
        auth = appInfo;
    }

    /**
     * The object functions this build leaves out: the flavour's states.
     */
    public final String[] getExcludedFunctions() {
        return getStates();
    }

    /**
     * Test mode offers only the server's default test time.
     */
    public final boolean onlyDefaultTestTime() {
        return true;
    }

    public final boolean allowZoneTest() {
        return true;
    }

    /**
     * The inactivity timer of this build does nothing.
     */
    public final void startActiveTimer() {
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
