/*
 * Closes the stored activity when a dialog button wired to this listener is pressed.
 */
package app.assistance;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public FinishDialogListener(ObjectAssistanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the pressed button are ignored.
        activity.finish();
    }
}
