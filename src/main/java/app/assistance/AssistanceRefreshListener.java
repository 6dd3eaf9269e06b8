package app.assistance;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

/**
 * Stops the countdown, then shows the service list of the activity again.
 */
public final class AssistanceRefreshListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public AssistanceRefreshListener(ObjectAssistanceActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopCountdown();
        activity.showServiceList();
    }
}
