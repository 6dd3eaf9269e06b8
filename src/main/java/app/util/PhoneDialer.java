package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * A simple utility class to handle phone dialing
 */
public final class PhoneDialer {

    /**
     * Dials the given number
     *
     * @param activity the owner activity (for permission requests)
     * @param number   the number to dial
     * @return True, if permissions are granted and the dial request has been send or false otherwise
     */
    public static boolean dialNumber(final Activity activity, final String number) {
        if (activity == null || number == null) {
            return false;
        }

        boolean result = false;
        // -1 is PackageManager.PERMISSION_DENIED. In that case only a request is made and false is
        // returned, so callers must dial again after the grant.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == -1) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == -1) {
                // Request code 1055 identifies this request in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1055);
            }
        } else {
            final Uri uri = Uri.parse("tel:" + number);
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            final Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(uri);
            activity.startActivity(callIntent);
            result = true;
        }
        return result;
    }
}
