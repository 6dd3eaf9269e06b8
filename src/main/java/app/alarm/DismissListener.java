package app.alarm;

import android.content.DialogInterface;

/**
 * Click listener that does nothing.
 */
public final class DismissListener implements DialogInterface.OnClickListener {

    /**
     * Empty body: on an AlertDialog button, the dialog's own default dismissal still happens.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
