/*
 * Cancel button handler. It removes the pending countdown so the automatic emergency send does not
 * happen, shows the cancelled message and leaves both buttons enabled.
 */
package app.valviro.ui;

import android.view.View;

import eu.quatelor.sas.client.R;

public final class CancelClickListener implements View.OnClickListener {

    public final EmergencyFragment fragment;

    public CancelClickListener(EmergencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        this.fragment.handler.removeCallbacks(this.fragment.countdownTask);
        this.fragment.feedbackText.setText(this.fragment.getString(
                R.string.emergency_cancelled));
        this.fragment.feedbackText.setVisibility(View.VISIBLE);

        this.fragment.emergencyButton.setEnabled(true);
        this.fragment.cancelButton.setEnabled(true);
    }

}
