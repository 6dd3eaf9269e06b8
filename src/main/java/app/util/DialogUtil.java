package app.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows plain message dialogs.
 */
public final class DialogUtil {

    /**
     * Shows the message in a dialog with an OK button that closes it.
     */
    public static void showMessage(Context context, String message) {
        // The context has to be able to show a window, such as an Activity. An application context
        // cannot show the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new EmptyDialogClickListener())
                .create()
                .show();
    }
}
