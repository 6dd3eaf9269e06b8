package deletion;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.account.delete.DeleteAccountActivity;

/**
 * Cancel in the delete confirmation: nothing is sent and the spinner goes away.
 */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteAccountActivity activity;

    public CancelDeleteListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is sent on this path, so the spinner is hidden here.
        activity.hideProgress();
    }
}
