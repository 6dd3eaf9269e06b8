package app.contacts2;

import android.content.DialogInterface;

import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/**
 * Cancel button of the delete confirmation: keeps the absence; the dialog closes by itself.
 */
public final class AbsentScheduleClickListener implements DialogInterface.OnClickListener {

    public final AlarmObjectNewAbsentSchedulesActivity activity;
    public final int listIndex;

    public AbsentScheduleClickListener(AlarmObjectNewAbsentSchedulesActivity activity, int listIndex) {
        this.activity = activity;
        this.listIndex = listIndex;
    }

    /**
     * Left empty because keeping the absence needs no action, and the dialog closes by itself
     * after the click. activity and listIndex are not read here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
