/*
 * Chooses the screen to open from the title of the tapped tile, comparing it with the home
 * activity's localized function strings. Three titles map to their own screens, started with no
 * extras. Any other title opens the detail navigation screen, which gets the object's auth
 * reference, auth type, object reference, alarm count and details from the activity.
 */
package v6;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailHomeActivity;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactsOverviewFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.schedule.AlarmObjectSchedulesFragmentActivity;
import eu.quatelor.x_mobileapp.ui.object.test.AlarmObjectTestFragmentActivity;

/**
 * Opens the screen of a tapped home tile: contacts, overtime and test have their own screens; the
 * state, alarms and log tiles open the tabbed detail screen of the same object.
 */
public final class FunctionClickListener implements AdapterView.OnItemClickListener {

    public final ObjectDetailHomeActivity activity;

    public FunctionClickListener(ObjectDetailHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Matching is by displayed text, so a title that differs from these strings, even only by
        // case, falls through to the detail screen.
        String title = activity.adapter.getItem(position).title;
        Intent intent;
        if (title.equals(activity.getString(R.string.function_contacts))) {
            intent = new Intent(activity, ContactsOverviewFragmentActivity.class);
        } else if (title.equals(activity.getString(R.string.function_overtime))) {
            intent = new Intent(activity, AlarmObjectSchedulesFragmentActivity.class);
        } else if (title.equals(activity.getString(R.string.function_test))) {
            intent = new Intent(activity, AlarmObjectTestFragmentActivity.class);
        } else {
            intent = new Intent(activity, ObjectDetailNavigationActivity.class);
            intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF", activity.authRef);
            intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE", activity.authType);
            intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF", activity.objectRef);
            intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", activity.alarmCount);
            // The cast selects the Parcelable overload of putExtra, so details must implement
            // Parcelable or this line throws ClassCastException.
            intent.putExtra("model", (Parcelable) activity.details);
        }
        activity.startActivity(intent);
    }
}
