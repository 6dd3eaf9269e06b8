package contacts;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import app.database.AbsentSchedule;
import app.request.SetHolidayInfoRequest;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectNewAbsentSchedulesActivity;

/**
 * OK button of the delete confirmation: removes the absence at the list position from
 * absentschedule and sends the remaining absences of the contact to the server.
 */
public final class DeleteAbsentScheduleListener implements DialogInterface.OnClickListener {

    public final AlarmObjectNewAbsentSchedulesActivity activity;
    public final int listIndex;

    public DeleteAbsentScheduleListener(AlarmObjectNewAbsentSchedulesActivity activity, int listIndex) {
        this.activity = activity;
        this.listIndex = listIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's item id at listIndex is used as the repository id. The delete runs before
        // the re-read, so the removed absence is not in the list that is sent.
        activity.absentRepository.deleteById(activity.absentAdapter.getItemId(listIndex));

        // The request carries the whole list read back after the delete, not just the change. If
        // nothing is left, an empty list is sent.
        List<AbsentSchedule> schedules = activity.absentRepository.getAll();
        ArrayList<HolidayInfo> holidays = new ArrayList<>();
        for (AbsentSchedule schedule : schedules) {
            HolidayInfo holiday = new HolidayInfo();
            holiday.setId(schedule.scheduleId);
            holiday.setStartDate(schedule.scheduleStart);
            holiday.setEndDate(schedule.scheduleEnd);
            holidays.add(holiday);
        }
        // The activity chains the re-read of the contact's holidays once this is saved.
        activity.observer.start(new SetHolidayInfoRequest(activity.model.label, holidays), true);
    }
}
