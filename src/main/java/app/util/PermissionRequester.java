package app.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Utility class which encapsulates permission requests for a single activity.
 */
public final class PermissionRequester {

    public Activity  activity;

    public PermissionRequester(final Activity activity) {
        this.activity = activity;
    }

    public ArrayList<String> getRequiredPermissions() {
        final ArrayList<String> required = new ArrayList<>();

        // Android 13 (API 33) and later need the notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            required.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // Throws NullPointerException if XmobileApplication.config is null, even when no
        // permission is needed.
        Objects.requireNonNull(XmobileApplication.config);

        return required;
    }

    /**
     * Requests the required permissions if not already granted
     */
    public void requestPermissions() {
        final ArrayList<String> permissions = getRequiredPermissions();
        if (permissions.size() > 0) {
            // Request code 123456 identifies this request in the activity's result callback.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 123456);
        }
    }
}
