/*
 * Fills ListView rows from StateItems and reuses recycled rows. Rows with equal headers form a
 * group, and the header text shows only on the first row of each run of equal headers. The items
 * must therefore be ordered by group for each title to appear once.
 */
package app.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.quatelor.sas.client.R;

import java.text.DateFormat;
import java.util.List;

/**
 * Shows the state rows: the group title above the first row of each group, then the name and
 * state; open/close rows also show their start and end times (Unix seconds).
 */
public final class StateAdapter extends ArrayAdapter<StateItem> {

    public final LayoutInflater inflater;
    /**
     * One short date-and-time formatter in the default locale, shared by every row.
     */
    public final DateFormat timeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    public StateAdapter(Context context, List<StateItem> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is safe to reuse because each view used below is either set or hidden on
        // every call.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.state_row, parent, false);
        StateItem item = getItem(position);

        TextView headerView = (TextView) view.findViewById(R.id.state_header);
        // Compares with the previous item only. For headers A, A, B the title shows at positions 0
        // and 2 and is hidden at 1.
        boolean newGroup = position == 0 || !item.header.equals(getItem(position - 1).header);
        headerView.setText(item.header);
        headerView.setVisibility(newGroup ? View.VISIBLE : View.GONE);

        ((TextView) view.findViewById(R.id.state_name)).setText(item.state.getName());
        ((TextView) view.findViewById(R.id.state_value)).setText(item.state.getState());

        TextView timesView = (TextView) view.findViewById(R.id.state_times);
        // Times show only for open/close rows with a start above zero; any other row hides the
        // field.
        if (item.openClose && item.state.getStartTime() > 0) {
            String times = timeFormat.format(item.state.getStartTime() * 1000L);
            // An end of zero or below leaves only the start, for a state that is still open.
            if (item.state.getEndTime() > 0) {
                times += " - " + timeFormat.format(item.state.getEndTime() * 1000L);
            }
            timesView.setText(times);
            timesView.setVisibility(View.VISIBLE);
        } else {
            timesView.setVisibility(View.GONE);
        }
        return view;
    }
}
