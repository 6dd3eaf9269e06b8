package util;

import java.util.Locale;

/**
 * Text helpers.
 */
public final class StringUtils {

    /**
     * The device language as sent to the server, e.g. "en-US" ("en-US" for the root locale).
     */
    public static String getLanguage() {
        String locale = Locale.getDefault().toString();
        if (locale.length() == 0) {
            return "en-US";
        }
        // Locale.toString joins its parts with '_', e.g. "de_DE" becomes "de-DE".
        return locale.replace('_', '-');
    }
}
