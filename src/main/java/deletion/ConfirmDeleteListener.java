/*
 * When OK is tapped, this reads the activity's password and captcha fields and starts a
 * DeleteAccountRequest2 through a new RequestDispatcher bound to that activity.
 */
package deletion;

import android.content.DialogInterface;

import app.request.DeleteAccountRequest2;
import app.request.RequestDispatcher;
import eu.quatelor.x_mobileapp.ui.account.delete.DeleteAccountActivity;

/**
 * OK in the delete confirmation: sends the password and captcha to delete the account.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteAccountActivity activity;

    public ConfirmDeleteListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fields are read when OK is tapped, not when the dialog was built, so their current
        // contents are what gets sent.
        String password = activity.passwordText.getText().toString();
        String captcha = activity.captchaEdit.getText().toString();
        new RequestDispatcher(activity).start(new DeleteAccountRequest2(password, captcha), true);
    }
}
