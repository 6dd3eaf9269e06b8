/*
 * A dialog button listener that does nothing on click; the AlertDialog button closes the dialog
 * itself.
 */
package eu.quatelor.x_mobileapp.ui.account.changepassword;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
