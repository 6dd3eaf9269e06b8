/*
 * Binds a list of LogLine objects to list rows that show a time, the log text, an optional source,
 * an optional "more" indicator and a table of detail rows. getView reuses a recycled row when one
 * is passed in and otherwise inflates the date-row layout. It then resets every part whose
 * visibility or content depends on the line, so nothing from the row's previous line is left
 * behind. A day header appears on the first row and on any row whose formatted day differs from
 * the line before it, so where headers fall depends on how the list is ordered. Timestamps are
 * read as seconds and turned into milliseconds before formatting.
 */
package app.logs;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import eu.dorrivik.service2.model.LogDetail;
import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogLineAdapter extends ArrayAdapter<LogLine>
{
    public final Activity activity;
    /**
     * Also passed to the superclass, so getView reads from the same list that ArrayAdapter counts;
     * the owner changes it and then calls notifyDataSetChanged.
     */
    public final List<LogLine> lines;
    /**
     * Day pattern in the default locale at construction time; besides the header text, it is what
     * getView compares to decide whether two lines fall on the same day.
     */
    public SimpleDateFormat dateFormat;
    /**
     * 24-hour clock, so 13:05 shows as "13:05" rather than with an AM/PM marker.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Set to true in the constructor; when false, every row hides its detail table even if the
     * line has details.
     */
    public boolean showDetails;
    public boolean showMoreButton;

    public LogLineAdapter(final Activity activity, final List<LogLine> lines, final boolean showMoreButton)
    {
        super(activity, R.layout.logline_date_row, lines);
        this.activity = activity;
        this.lines = lines;
        this.showDetails = true;
        this.showMoreButton = showMoreButton;
        this.dateFormat = new SimpleDateFormat("EE dd MMM yyyy", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    @Override
	public final View getView(final int position, final View view, final ViewGroup parent)
    {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View rowView = view;
        if (view == null)
        {
            rowView = inflater.inflate(R.layout.logline_date_row, parent, false);
        }
        // position indexes straight into the shared list, so the list must not shrink between
        // notifyDataSetChanged and the row being drawn.
        LogLine line = this.lines.get(position);
        // The timestamp is in seconds, so for example 1700 becomes 1700000 ms. The long literal
        // keeps the product in long arithmetic.
        Date lineDate = new Date(line.getTimeStamp() * 1000L);
        ((TextView)rowView.findViewById(R.id.logTime)).setText(this.timeFormat.format(lineDate));
        ((TextView)rowView.findViewById(R.id.logText)).setText(line.getLogText());
        // The null check lets a row layout without a logDesc view still work with this adapter.
        TextView textView = (TextView)rowView.findViewById(R.id.logDesc);
        if (textView != null)
        {
            String description = line.getSource();
            // Visibility is set in both branches because a recycled row may still have the state
            // left by the line it showed before.
            if (description != null)
            {
                textView.setText(description);
                textView.setVisibility(View.VISIBLE);
            }
            else
            {
                textView.setVisibility(View.GONE);
            }
        }
        View imageMore = rowView.findViewById(R.id.imageMore);
        if (this.showMoreButton)
        {
            imageMore.setVisibility(View.VISIBLE);
        }
        else
        {
            imageMore.setVisibility(View.GONE);
        }
        TableLayout detailsLayout = (TableLayout)rowView.findViewById(R.id.detailList);
        // The detail table is shown only when the line has at least one detail and showDetails is
        // on; otherwise it is hidden (further down) so a recycled row cannot show another line's
        // details.
        if (line.getDetails() != null && line.getDetails().size() > 0 && this.showDetails)
        {
            detailsLayout.setVisibility(View.VISIBLE);
            List<LogDetail> details = line.getDetails();
            detailsLayout.setStretchAllColumns(true);
            // A recycled row's table still holds the detail rows of its previous line, so they are
            // cleared before new ones are added.
            detailsLayout.removeAllViews();
            if (details != null && details.size() != 0)
            {
                for (int i = 0; i < details.size(); i++)
                {
                    LogDetail detail = details.get(i);
                    // details without text show an old and a new value
                    boolean oldNew = false;
                    // The text field alone picks the layout: a null text selects the old/new
                    // layout, and any non-null text, even an empty one, selects the plain
                    // label-and-text layout.
                    if (detail.getText() == null)
                    {
                        oldNew = true;
                    }
                    int rowLayoutId = R.layout.logdetail_row;
                    if (oldNew)
                    {
                        rowLayoutId = R.layout.logdetailoldnew_row;
                    }
                    // Inflated without a parent and added to the table below; each detail gets a
                    // fresh row, so the GONE settings further down never carry over to another
                    // detail.
                    ViewGroup detailRow = (ViewGroup)this.activity.getLayoutInflater().inflate(rowLayoutId, null, false);
                    if (oldNew)
                    {
                        if (detail.getLabel() != null)
                        {
                            ((TextView)detailRow.findViewById(R.id.logLabel)).setText(detail.getLabel());
                        }
                        boolean hasOldValue = false;
                        String oldValue = detail.getOldValue();
                        // An empty old value counts as missing, the same as null.
                        if (oldValue != null && oldValue.length() > 0)
                        {
                            hasOldValue = true;
                        }
                        if (hasOldValue)
                        {
                            ((TextView)detailRow.findViewById(R.id.logOld)).setText(detail.getOldValue());
                        }
                        else
                        {
                            ((TextView)detailRow.findViewById(R.id.labelLogOld)).setVisibility(View.GONE);
                            ((TextView)detailRow.findViewById(R.id.logOld)).setVisibility(View.GONE);
                        }
                        String newValue = detail.getNewValue();
                        if (newValue != null && newValue.length() > 0)
                        {
                            // Without an old value, the "new" label is hidden too. For example,
                            // old "" and new "5" shows just "5", while old "3" and new "" shows
                            // the old label and "3" and hides both new views.
                            if (!hasOldValue)
                            {
                                ((TextView)detailRow.findViewById(R.id.labelLogNew)).setVisibility(View.GONE);
                            }
                            ((TextView)detailRow.findViewById(R.id.logNew)).setText(detail.getNewValue());
                        }
                        else
                        {
                            ((TextView)detailRow.findViewById(R.id.labelLogNew)).setVisibility(View.GONE);
                            ((TextView)detailRow.findViewById(R.id.logNew)).setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        TextView logLabel = (TextView)detailRow.findViewById(R.id.logLabel);
                        if (detail.getLabel() != null)
                        {
                            // The label gets ": " appended and a fixed 100 dp width, converted to
                            // pixels with the screen density; at density 2.0 that is 200 px, so
                            // texts line up across rows.
                            logLabel.setText(String.format("%s%s", detail.getLabel(), ": "));
                            ViewGroup.LayoutParams params = logLabel.getLayoutParams();
                            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, this.activity.getResources().getDisplayMetrics());
                            logLabel.setLayoutParams(params);
                        }
                        else
                        {
                            // With no label, the label column is collapsed to zero width so the
                            // text starts at the row's left edge.
                            ViewGroup.LayoutParams params2 = logLabel.getLayoutParams();
                            params2.width = 0;
                            logLabel.setLayoutParams(params2);
                        }
                        TextView logDetailText = (TextView)detailRow.findViewById(R.id.logText);
                        if (detail.getText() != null)
                        {
                            // Leading and trailing whitespace is trimmed before display.
                            logDetailText.setText(detail.getText().trim());
                        }
                    }
                    detailsLayout.addView(detailRow);
                }
            }
        }
        else
        {
            detailsLayout.setVisibility(View.GONE);
        }
        // the date header is only shown when the day differs from the previous line
        TextView dateText = (TextView)rowView.findViewById(R.id.logDate);
        // Hidden first because a recycled row may have had its header visible; it is shown again
        // below only when a new day starts.
        dateText.setVisibility(View.GONE);
        String dateStr = this.dateFormat.format(lineDate);
        LogLine previousLogLine = null;
        if (position > 0)
        {
            int size = this.lines.size();
            int previousIndex = position - 1;
            // A guard that leaves previousLogLine null if the list has fewer than position
            // entries.
            if (size > previousIndex)
            {
                previousLogLine = this.lines.get(previousIndex);
            }
        }
        // The first row always carries a header.
        if (previousLogLine == null)
        {
            dateText.setText(dateStr);
            dateText.setVisibility(View.VISIBLE);
            return rowView;
        }
        Date previousDate = new Date(previousLogLine.getTimeStamp() * 1000L);
        // Days are compared as formatted strings in the default time zone. For example, 23:59 on
        // one day and 00:01 on the next give different strings, so the second line opens a new
        // header.
        if (!dateStr.equals(this.dateFormat.format(previousDate)))
        {
            dateText.setText(dateStr);
            dateText.setVisibility(View.VISIBLE);
            return rowView;
        }
        return rowView;
    }
}
