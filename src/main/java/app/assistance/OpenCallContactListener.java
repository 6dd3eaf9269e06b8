/*
 * Opens the call contact screen on each click of the view this listener is attached to.
 */
package app.assistance;

import android.content.Intent;
import android.view.View;

import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceCallContactActivity;

public final class OpenCallContactListener implements View.OnClickListener {
    public final ObjectAssistanceActivity activity;

    public OpenCallContactListener(ObjectAssistanceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored activity is both the intent's context and the one that starts it; the clicked
        // view is not used.
        activity.startActivity(new Intent(activity, ObjectAssistanceCallContactActivity.class));
    }
}
