/*
 * Emergency button handler that sends at once. It removes the countdown first so the countdown
 * cannot send a second time, disables both buttons, then calls EmergencyFragment.sendEmergency.
 */
package app.valviro.ui;

import android.view.View;

public final class EmergencyClickListener implements View.OnClickListener {

    public final EmergencyFragment fragment;

    public EmergencyClickListener(EmergencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        this.fragment.handler.removeCallbacks(this.fragment.countdownTask);
        this.fragment.emergencyButton.setEnabled(false);
        this.fragment.cancelButton.setEnabled(false);

        EmergencyFragment.sendEmergency(this.fragment);
    }
}
