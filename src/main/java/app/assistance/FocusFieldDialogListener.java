/*
 * Moves input focus back to the activity's extra text field when a dialog button is pressed, so
 * the user can fill it in.
 */
package app.assistance;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

public final class FocusFieldDialogListener implements DialogInterface.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public FocusFieldDialogListener(ObjectAssistanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the field is null, the click does nothing.
        if (activity.extraTextField != null) {
            activity.extraTextField.requestFocus();
        }
    }
}
