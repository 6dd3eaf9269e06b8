/*
 * Process-wide static push and alarm session state, plus a reader for the stored push identifier.
 */
package app.session;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Shared alarm session and push state.
 */
public final class PushPreferences {
    public static String cachedPushId = "";
    public static boolean pushEnabled = true;
    public static AlarmSession alarmSession = new AlarmSession();

    public static String getPushIdentifier(Context context)
    {
        // Returns null when no PushIdentifier is stored in the default preferences.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PushIdentifier", null);
    }
}
