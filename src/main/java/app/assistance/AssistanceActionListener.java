/*
 * Turns a click on the view it is attached to into an assistance request for the activity it was
 * given.
 */
package app.assistance;

import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

public final class AssistanceActionListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public AssistanceActionListener(ObjectAssistanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; only the stored activity is passed.
        ObjectAssistanceActivity.sendAssistanceRequest(activity);
    }
}
