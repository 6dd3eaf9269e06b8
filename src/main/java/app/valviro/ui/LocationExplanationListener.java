/*
 * OK handler of the location explanation dialog. It stores the shown flag in the default shared
 * preferences, then starts the host's location tracker. The flag is written first, so the
 * explanation is not shown again on later resumes.
 */
package app.valviro.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class LocationExplanationListener implements DialogInterface.OnClickListener {

    public final ValviRoPagerFragment host;
    public final Activity activity;

    public LocationExplanationListener(ValviRoPagerFragment host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // Must match the key checked in ValviRoPagerFragment.onResume, or the dialog reappears.
        String key = "eu.quatelor.app.xmobile.permissions.valviro.PREF_DID_SHOW_LOCATION_PERMISSION_EXPLANATION";
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        host.locationTracker.start();
    }
}
