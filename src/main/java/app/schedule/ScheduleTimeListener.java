/*
 * Turns the time picked in the dialog into the next future moment at that hour and minute. It then
 * enqueues a SET_SCHEDULES job asking the schedule service to make that the end time of the
 * fragment's selected schedule. The fragment's SetScheduleTimeResult subscriber handles the reply.
 */
package app.schedule;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectScheduleIntentService;

import java.util.Calendar;

import androidx.core.app.JobIntentService;

public final class ScheduleTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ScheduleFragment fragment;

    public ScheduleTimeListener(app.schedule.ScheduleFragment scheduleFragment) {
        this.fragment = scheduleFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar	calendar;
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Milliseconds keep their current value; the division into seconds drops them.
        calendar.set(Calendar.SECOND, 0);

        Calendar calendar2 = Calendar.getInstance();
        // A time that has already passed today moves to tomorrow. Example: at 22:10, picking 06:30
        // gives 06:30 the next day, and picking 23:00 stays today.
        if (calendar2.after(calendar)) {
            calendar.add(Calendar.HOUR, 24);
        }

        // Converted to epoch seconds.
        long endTime = calendar.getTimeInMillis() / 1000;

        ObjectSchedule objectSchedule = fragment.selectedSchedule;

        if (objectSchedule != null) {
            String scheduleId = objectSchedule.getId();
            Long endTimeValue = endTime;
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, AlarmObjectScheduleIntentService.class);
            intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_SCHEDULES");
            intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.SCHEDULE_ID", scheduleId);
            if (endTimeValue != null) {
                intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.END_TIME", endTimeValue);
            }
            // Uses the same job id as the fragment's load request, with the end time sent as a
            // Long extra.
            JobIntentService.enqueueWork(activity, AlarmObjectScheduleIntentService.class, 1090, intent);
        }
    }
}
