/*
 * Renders each log line as a row with its time, text, optional source and an arrow when it has
 * details, and groups the rows by calendar day. Each row's day label and background segment come
 * from comparing its formatted day with those of its neighbours in the same list the fragment
 * sorts. Groups only look contiguous when that list is already in time order.
 */
package log.alarm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogLineAdapter extends ArrayAdapter<LogLine>
{
    public final Activity activity;
    public final List<LogLine> lines;

    /**
     * Two lines belong to the same group exactly when dayFormat formats them to the same string.
     */
    public final SimpleDateFormat dayFormat;
    public final SimpleDateFormat timeFormat;

    public LogLineAdapter(Activity activity, List<LogLine> lines)
    {
        super(activity, R.layout.logline_date_row, lines);

        this.activity = activity;
        this.lines = lines;

        this.dayFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = view;

        if (rowView == null)
        {
            // Recycled rows are reused, so every view whose state varies is set again on each
            // call, including hiding the source and the date label.
            rowView = inflater.inflate(R.layout.logline_date_row, parent, false);
        }

        LogLine ll = lines.get(position);

        // Timestamps are in seconds; the long multiplication turns, e.g., 90 into 90000 ms without
        // int overflow.
        Date timeDate = new Date(ll.getTimeStamp() * 1000L);

        TextView logTimeTextView = rowView.findViewById(R.id.logTime);
        View logItemContainer = rowView.findViewById(R.id.log_item_container);
        logTimeTextView.setText(timeFormat.format(timeDate));

        TextView logTextTextView = rowView.findViewById(R.id.logText);

        logTextTextView.setText(ll.getLogText());

        TextView sourceView = rowView.findViewById(R.id.logDesc);

        if (sourceView != null)
        {
            String source = ll.getSource();

            if (source != null)
            {
                sourceView.setText(source);
                sourceView.setVisibility(View.VISIBLE);
            }
            else
            {
                sourceView.setVisibility(View.GONE);
            }
        }

        // isButtonVisible is true when the line has no details, and in that case imageMore is
        // hidden.
        boolean isButtonVisible = !(ll.getDetails() != null && ll.getDetails().size() != 0);

        rowView.findViewById(R.id.imageMore).setVisibility(isButtonVisible ? View.GONE : View.VISIBLE);

        TextView dateTextView = rowView.findViewById(R.id.logDate);
        dateTextView.setVisibility(View.GONE);

        String dateText = dayFormat.format(timeDate);

        LogLine prev = null;
        LogLine next = null;

        if (position > 0 && lines.size() > position - 1)
        {
            prev = lines.get(position - 1);
        }
        if (position + 1 < getCount())
        {
            next = lines.get(position + 1);
        }

        // The background segment depends on the neighbours: the same day on both sides gives a
        // middle row, different days on both sides a single row, a day starting here a top row and
        // a day ending here a bottom row. For days A, A, B, row 0 is a top, row 1 a bottom and row
        // 2 a single row.
        if (prev != null)
        {
            Date prevDate = new Date(prev.getTimeStamp() * 1000L);
            String dateTextPrev = dayFormat.format(prevDate);


            if (next != null)
            {
                Date nextDate = new Date(next.getTimeStamp() * 1000L);
                String dateTextNext = dayFormat.format(nextDate);

                if (dateText.equals(dateTextPrev) && dateText.equals(dateTextNext))
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_default_bg, null));
                }
                else if (!dateText.equals(dateTextPrev) && !dateText.equals(dateTextNext))
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
                }
                else if (!dateText.equals(dateTextPrev) && dateText.equals(dateTextNext))
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_top_bg, null));
                }
                else
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_bottom_bg, null));
                }
            }
            else
            {
                // The last row closes its day group, or stands alone when its day differs from the
                // row before it.
                if (dateText.equals(dateTextPrev))
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_bottom_bg, null));
                }
                else
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
                }
            }
        }
        else
        {
            if (next != null)
            {
                Date nextDate = new Date(next.getTimeStamp() * 1000L);
                String nextDateString = dayFormat.format(nextDate);

                if (!dateText.equals(nextDateString))
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
                }
                else
                {
                    logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_top_bg, null));
                }
            }
            else
            {
                logItemContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
            }
        }


        // The date label shows only on the first row of each day, which gives one header for each
        // group.
        if (prev != null)
        {
            Date prevDate = new Date(prev.getTimeStamp() * 1000L);

            String prevDateString = dayFormat.format(prevDate);

            if (!dateText.equals(prevDateString))
            {
                dateTextView.setText(dateText);
                dateTextView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            dateTextView.setText(dateText);
            dateTextView.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
