package app.session;

import android.content.Context;

import preferences.PreferenceStore;

/**
 * Shared alarm session and push state.
 */
public final class PushPreferences {
    public static String cachedPushId = "";
    public static boolean pushEnabled = true;
    public static AlarmSession alarmSession = new AlarmSession();

    /**
     * Returns null when no identifier has been stored; cachedPushId is not read or updated here.
     */
    public static String getPushIdentifier(Context context)
    {
        return PreferenceStore.getPreferences(context).getString("PushIdentifier", null);
    }
}
