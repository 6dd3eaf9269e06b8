/*
 * On a button click, checks the reason text typed for the selected service. It then either starts
 * the activity's countdown or shows an error dialog. A mandatory reason left empty keeps the user
 * on the form, and the dialog's OK button returns focus to the text field.
 */
package app.assistance;

import android.app.AlertDialog;
import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

public final class ReasonSubmitListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public ReasonSubmitListener(ObjectAssistanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.extraTextField.getText().toString();
        boolean textOk = false;

        // getExtraText may be null here; a service without it has no mandatory reason text.
        if (activity.selectedService.getExtraText() != null && activity.selectedService.getExtraText().getMandatory() && (text == null || text.length() <= 0)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Error");
            dialog.setMessage("De reden voor de assistentie aanvraag is verplicht.");
            dialog.setPositiveButton(android.R.string.ok, new FocusFieldDialogListener(activity));
            dialog.create()
                    .show();
        } else {
            textOk = true;
        }

        if (textOk) {
            // The typed text is stored on the service only when it has an extra text, and always
            // before the countdown starts.
            if (activity.selectedService.getExtraText() != null) {
                activity.selectedService.getExtraText().setText(text);
            }

            activity.startCountdown();
        }
    }
}
