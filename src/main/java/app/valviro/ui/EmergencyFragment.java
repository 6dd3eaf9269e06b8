/*
 * Emergency screen that sends the first type 3 user action from UserActionManager, either when the
 * user presses the button or when a countdown runs out. onResume resets the controls and, if a
 * type 3 action exists, starts countdownTask. That task reschedules itself every 500 ms and
 * updates the button text until cooldownEndMillis passes. sendEmergency disables the buttons,
 * shows a blocking progress dialog and starts activeAction. The manager's callbacks refresh the
 * controls, dismiss the dialog and, on success, show feedback and play the alarm. onPause
 * unregisters the listener and stops the countdown.
 */
package app.valviro.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import eu.dorrivik.service2.model.UserActionVO;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.sas.client.R;

import app.result.UserActionEvent;
import app.result.UserActionsEvent;

import app.util.UserActionManager;

import java.util.ArrayList;
import java.util.List;

public class EmergencyFragment extends Fragment implements UserActionManager.UserActionListener {

    /**
     * Set on each resume; the next updateControls call that finds a type 3 action plays the alarm
     * once and clears this flag.
     */
    public boolean awaitingLocation;

    public UserActionManager service;
    /**
     * First type 3 action found by updateControls; sendEmergency starts nothing while it is null.
     */
    public UserActionVO activeAction;

    public View rootView;

    public Button emergencyButton;
    public Button cancelButton;

    public TextView feedbackText;
    public TextView monitorNotSetUpText;

    public ProgressDialog progressDialog;

    /**
     * Wall-clock time in milliseconds at which the countdown sends; onResume sets it.
     */
    public long cooldownEndMillis = 0;
    public int countdownSeconds = 10;
    public final Handler handler = new Handler();
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is detached, the task stops without rescheduling itself.
            if (getActivity() != null) {
                // Integer division truncates, e.g. 75300 ms left gives 75 s, shown as 1:15. From 1
                // to 999 ms left the button shows 0:00 until the next tick sends.
                long millisLeft = cooldownEndMillis - System.currentTimeMillis();
                int seconds = (int) (millisLeft / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                if (millisLeft <= 0) {
                    handler.removeCallbacks(countdownTask);
                    sendEmergency(EmergencyFragment.this);
                } else {
                    StringBuilder buffer = new StringBuilder();
                    String callInTime = getString(R.string.emergency_call_after) + " "
                            + String.format("%d:%02d", minutes, seconds) + " "
                            + getString(R.string.emergency_seconds);
                    buffer.append(callInTime);
                    String text = buffer.toString();
                    emergencyButton.setText(text);
                    // Half-second ticks keep the shown time from lagging the real remaining time
                    // by more than about half a second.
                    handler.postDelayed(this, 500);
                }
            }
        }
    };

    public final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onStartError(UserActionEvent result) {

        // The controls are refreshed on every callback because they depend on whether the manager
        // currently holds a type 3 action.
        this.updateControls(this.awaitingLocation);
        this.dismissProgress();

        String errorText = result.getError().getErrorText();
        if (errorText != null) {
            Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoadError(final UserActionsEvent result) {

        this.updateControls(this.awaitingLocation);
        this.dismissProgress();
    }

    @Override
    public void onStartSuccess(final UserActionEvent result) {

        this.updateControls(this.awaitingLocation);
        this.dismissProgress();

        boolean isOk = false;
        // Success needs code 200 and either no REST result or one not flagged NOK; any other
        // result adds no feedback.
        if (result.getCode() == 200) {
            AppRestResult restResult = result.restResult;
            if (restResult == null || !restResult.getIsNOK()) {
                isOk = true;
            }
        }

        if (isOk) {
            this.feedbackText.setText(this.getString(R.string.emergency_sent));
            this.feedbackText.setVisibility(View.VISIBLE);
            playAlarm();
        }
    }

    @Override
    public void onLoadSuccess(List<UserActionVO> actions) {

        this.updateControls(this.awaitingLocation);
        this.dismissProgress();
    }

    public final void updateControls(boolean forceAlarm) {

        View controlsContainer = this.rootView.findViewById(R.id.controls_container);
        // Only the first type 3 action is used; with none, the not-set-up text replaces the
        // controls.
        ArrayList<UserActionVO> alarms = this.service.getActionsByType(3);
        if (!alarms.isEmpty()) {
            this.activeAction = alarms.get(0);
            this.monitorNotSetUpText.setVisibility(View.GONE);
            controlsContainer.setVisibility(View.VISIBLE);
            if (forceAlarm) {
                this.playAlarm();
                this.awaitingLocation = false;
            }
        } else {
            this.monitorNotSetUpText.setVisibility(View.VISIBLE);
            controlsContainer.setVisibility(View.GONE);
        }
    }

    public final void playAlarm() {

        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Nothing plays or vibrates once the fragment is detached, since both need the activity.
        if (getActivity() != null) {
            Ringtone notification = RingtoneManager.getRingtone(getActivity(), ringtone);
            notification.play();
            // vibrates the device for 200 msec
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(200);
        }
    }

    public static void sendEmergency(final EmergencyFragment fragment) {

        if (fragment.getActivity() != null) {
            // The cancel button stays hidden until the next onResume shows it again.
            fragment.cancelButton.setEnabled(false);
            fragment.cancelButton.setVisibility(View.GONE);
            fragment.emergencyButton.setEnabled(false);
            // The dialog is created once and cannot be cancelled, so it stays until a result
            // callback calls dismissProgress.
            if (fragment.progressDialog == null) {
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                fragment.progressDialog.setCancelable(false);
            }
            fragment.progressDialog.setMessage(null);
            fragment.progressDialog.show();
            if (fragment.activeAction != null) {
                fragment.service.startUserAction(fragment.getContext(), fragment.activeAction, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.service = UserActionManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.fragment_emergency, container, false);
        this.monitorNotSetUpText = rootView.findViewById(R.id.monitor_not_set_up);

        this.emergencyButton = rootView.findViewById(R.id.emergency_button);
        this.emergencyButton.setOnClickListener(new EmergencyClickListener(this));

        this.cancelButton = rootView.findViewById(R.id.emergency_cancel_button);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));

        this.feedbackText = rootView.findViewById(R.id.feedback_text);

        View controlsContainer = this.rootView.findViewById(R.id.controls_container);
        // The controls start hidden until updateControls finds a type 3 action.
        controlsContainer.setVisibility(View.GONE);
        return this.rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every step except listener registration is skipped when no activity window exists.
        if (getActivity() != null && getActivity().getWindow() != null) {
            this.feedbackText.setVisibility(View.GONE);
            this.emergencyButton.setEnabled(true);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.cancelButton.setEnabled(true);
            this.awaitingLocation = true;

            // start countdown
            if (!this.service.getActionsByType(3).isEmpty()) {
                // With the default 10 seconds, the send time is now plus 10000 ms; each resume
                // restarts the full countdown.
                int countdownMS = this.countdownSeconds * 1000;
                this.cooldownEndMillis = System.currentTimeMillis() + countdownMS;
                this.handler.postDelayed(this.countdownTask, 0);
            }

            // Called with awaitingLocation just set to true, so a type 3 action present now also
            // plays the alarm at once.
            this.updateControls(this.awaitingLocation);
        }
        this.service.addListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        this.service.removeListener(this);
        // Stops the countdown so no automatic send happens while the fragment is paused.
        this.handler.removeCallbacks(this.countdownTask);
    }
}
