/*
 * Static helpers: a seconds-to-Calendar conversion, a device identifier kept in the default shared
 * preferences, and a read of the configured app type that tolerates failures.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import eu.quatelor.sas.client.R;

import java.util.Calendar;
import java.util.UUID;

public class Utilities {

    /**
     * The input is in seconds and is scaled to milliseconds, e.g. 1700 becomes 1,700,000 ms; the
     * Calendar uses the default time zone.
     */
    public static Calendar convertTimeToCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        return calendar;
    }

    /**
     * The first call stores a random UUID under the resource-named key, and later calls return
     * that same value. With no preferences available, each call returns a new UUID.
     */
    public static String getUniqueIdentifier(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (null == sharedPreferences) {
            return UUID.randomUUID().toString();
        }
        if (!sharedPreferences.contains(context.getString(R.string.device_uuid))) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(context.getString(R.string.device_uuid), UUID.randomUUID().toString());
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so the value just stored is read here.
        return sharedPreferences.getString(context.getString(R.string.device_uuid), UUID.randomUUID().toString());
    }

    public static String getAppType(AppRestService appRestService) {
        String appType = "";
        // Any exception, such as a null service or configuration, leaves the empty string.
        try {
            appType = appRestService.getConfig().getAppType();
        } catch (Exception ex) {
        }
        return appType;
    }
}
