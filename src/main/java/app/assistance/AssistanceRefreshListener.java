package app.assistance;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

/**
 * Shows progress first, then reloads the service list of the activity.
 */
public final class AssistanceRefreshListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public AssistanceRefreshListener(ObjectAssistanceActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        activity.showServiceList();
    }
}
