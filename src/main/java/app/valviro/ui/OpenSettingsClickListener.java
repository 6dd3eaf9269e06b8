/*
 * Settings button handler of the location rationale dialog. When the host is attached, it opens
 * the system's app details screen for this package; it dismisses the dialog either way.
 */
package app.valviro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final ValviRoPagerFragment host;

    public OpenSettingsClickListener(ValviRoPagerFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // opens the app's details screen in the system settings
        final Fragment host = this.host;
        int requestCode = ValviRoPagerFragment.requestCode;
        if (host.getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a URI of the form package:<package name>, which tells the details-settings
            // screen which app to show.
            Uri uri = Uri.fromParts("package", host.getActivity().getPackageName(), null);
            intent.setData(uri);
            host.startActivity(intent);
        }

        dialog.dismiss();
    }

}
