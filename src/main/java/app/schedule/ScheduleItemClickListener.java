/*
 * On a tap on a schedule row, makes that schedule the selected one and underlines its time text in
 * place. It then opens a 24-hour time picker whose choice ScheduleTimeListener sends to the
 * server.
 */
package app.schedule;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import eu.quatelor.sas.client.R;

import java.util.Calendar;

public final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    public final ScheduleFragment fragment;

    public ScheduleItemClickListener(app.schedule.ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.selectedSchedule = fragment.schedules.get(position);
        String str = "<u>" + fragment.formatSchedule(fragment.selectedSchedule) + "</u>";
        TextView textView = view.findViewById(R.id.scheduleTime);
        // Only the tapped row's view changes here; the adapter underlines by selection when it
        // next draws the rows.
        textView.setText(ScheduleFragment.htmlToSpanned(str));
        if (this.fragment.selectedSchedule != null) {
            Calendar calendar = Calendar.getInstance();
            // The picker starts at the schedule's end time, or at the current time when the end is
            // zero.
            if (this.fragment.selectedSchedule.getEndTime() > 0L) {
                calendar.setTimeInMillis(this.fragment.selectedSchedule.getEndTime() * 1000L);
            }
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.getActivity(), new ScheduleTimeListener(fragment), hour, minute, true);
            timePickerDialog.show();
        }
    }
}
