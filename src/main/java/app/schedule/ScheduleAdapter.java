/*
 * Renders each ObjectSchedule as a list row with its formatted time span, name and a state label.
 * It reads the fragment's schedules list and selected schedule, so rows reflect taps handled by
 * the fragment's listeners.
 */
package app.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.sas.client.R;

import java.util.List;

public final class ScheduleAdapter extends ArrayAdapter<ObjectSchedule> {
    public final ScheduleFragment fragment;

    public ScheduleAdapter(app.schedule.ScheduleFragment fragment, Context context, List<ObjectSchedule> schedules) {
        super(context, R.layout.schedule_row, schedules);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent) {
        // Recycles the row the list offers, otherwise inflates a new one without attaching it to
        // the parent.
        row = row != null ? (ViewGroup) row : (ViewGroup) fragment.getLayoutInflater().inflate(R.layout.schedule_row, parent, false);
        ObjectSchedule schedule = fragment.schedules.get(position);
        String str = fragment.formatSchedule(schedule);
        TextView textView = row.findViewById(R.id.scheduleTime);
        // Identity comparison: only the exact object held as selectedSchedule gets its time
        // underlined.
        if (schedule == fragment.selectedSchedule) {
            textView.setText(ScheduleFragment.htmlToSpanned("<u>" + str + "</u>"));
        } else {
            textView.setText(str);
        }
        textView = row.findViewById(R.id.scheduleName);
        textView.setText(schedule.getName());

        textView = row.findViewById(R.id.scheduleState);
        // Both times zero gives no label, only an end time gives may-open, and any nonzero start
        // gives must-close.
        if (schedule.getStartTime() == 0 && schedule.getEndTime() == 0) {
            textView.setText("");
        } else if (schedule.getStartTime() == 0 && schedule.getEndTime() != 0) {
            textView.setText(R.string.schedule_may_open);
        } else textView.setText(R.string.schedule_must_close);
        return row;
    }
}
