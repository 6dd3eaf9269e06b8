/*
 * Holds app details that Gson reads from JSON: id, name, endpoint, and per-language lists of phone
 * numbers and links. getPrivacyUrl picks the privacy link for the device language through
 * pickLocalized, falling back to the entry tagged "default".
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import eu.quatelor.x_mobileapp.model.endpoints.Endpoint;

import java.util.List;
import java.util.Locale;

public final class AppInfo {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;

    @SerializedName("ARC_phonenumber")
    public List<LocalizedString> arcPhoneNumbers;

    @SerializedName("Contact_phonenumber")
    public List<LocalizedString> contactPhoneNumbers;

    @SerializedName("Url_termsandconditions")
    public List<LocalizedString> termsUrls;

    @SerializedName("Url_privacy")
    public List<LocalizedString> privacyUrls;

    @SerializedName("Url_website")
    public List<LocalizedString> websiteUrls;


    @SerializedName("Endpoint")
    public Endpoint endpoint;

    /**
     * Language code of the default locale in lower case, e.g. "en".
     */
    public final String getCurrentLanguage() {
        return Locale.getDefault().getLanguage().toLowerCase();
    }

    public final String getPrivacyUrl() {
        return pickLocalized(getCurrentLanguage(), privacyUrls);
    }

    /**
     * Returns the value of the first entry whose language equals lang ignoring case; if none
     * matches or that value is null, the value of the first "default" entry; otherwise null. For
     * lang "fr" with entries en and default, the default value is returned. ls must not be null;
     * null entries are skipped.
     */
    public final String pickLocalized(String lang, List<LocalizedString> ls) {
        String val = null;

        for (int i = 0; i < ls.size(); i++) {
            LocalizedString l = ls.get(i);
            if (l != null && l.language != null && l.language.equalsIgnoreCase(lang)) {
                val = l.value;
                break;
            }
        }

        // if no value found, try to find one tagged by default

        if (val == null) {
            for (int i = 0; i < ls.size(); i++) {
                LocalizedString l = ls.get(i);
                if (l != null && l.language != null && l.language.equalsIgnoreCase("default")) {
                    return l.value;
                }
            }
        }

        return val;
    }
}
