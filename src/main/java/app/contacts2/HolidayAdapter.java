/*
 * Renders holiday periods as rows showing the formatted start and end dates. Each row carries a
 * delete icon that is visible only while the adapter is editable. Clicking the icon removes that
 * holiday from the listener, which must be an AlarmObjectContactDetailActivity. It then redraws
 * that activity's list and switches its add button on or off.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.object.contact.AlarmObjectContactDetailActivity;

import common.AdapterCaller;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A list adapter for holidays.
 *
 */
public final class HolidayAdapter extends ArrayAdapter<HolidayInfo> {

    public LayoutInflater inflater;
    public List<HolidayInfo> holidays;
    public AdapterCaller listener;
    public boolean editable;

    /**
     * Reads the row position from the icon's tag, set in getView. Deletion does nothing unless the
     * adapter is editable and has a listener. After removal, remaining holidays leave the add
     * button without a click handler and fully transparent; an empty list restores its handler and
     * opacity.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (editable && listener != null) {
                int idx = (Integer)view.getTag();
                AlarmObjectContactDetailActivity activity = (AlarmObjectContactDetailActivity) listener;
                activity.holidays.remove(idx);
                activity.holidayView.invalidateViews();
                if (!activity.holidays.isEmpty()) {
                    Objects.requireNonNull(XmobileApplication.config);
                    activity.addHolidayButton.setOnClickListener(null);
                    activity.addHolidayButton.setAlpha(0.0F);
                } else {
                    activity.addHolidayButton.setOnClickListener(activity.addHolidayListener);
                    activity.addHolidayButton.setAlpha(1.0F);
                }
            }
        }
    };

    public static final class HolidayViewHolder {
        public TextView fromText;
        public TextView toText;
        public ImageView modifyIcon;
    }

    public HolidayAdapter(Context context, List<HolidayInfo> list ) {
        super(context, 0, list);
        this.inflater = LayoutInflater.from(context);
        this.holidays = list;
        this.editable = false;
    }

    /**
     * Reuses the holder stored on a recycled row, so the click listener is attached only when a
     * row is first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        HolidayViewHolder h;
        if (convertView == null) {
            h = new HolidayViewHolder();

            rowView = inflater.inflate(R.layout.holiday_item, null);

            h.fromText = rowView.findViewById(R.id.holiday_from);
            h.toText = rowView.findViewById(R.id.holiday_to);

            h.modifyIcon = rowView.findViewById(R.id.holiday_modify);
            h.modifyIcon.setOnClickListener(deleteClickListener);

            rowView.setTag(h);
        } else {
            h = (HolidayViewHolder) convertView.getTag();
        }

        HolidayInfo holiday = holidays.get(position);

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        // Start and end are epoch seconds scaled to milliseconds with a long multiplier; for
        // example, 86400 gives 86400000 ms, which is 2 January 1970 at UTC and is formatted in the
        // default time zone.
        Date start = new Date(holiday.getStartDate() * 1000L);
        h.fromText.setText(sdf.format(start));

        Date end = new Date(holiday.getEndDate() * 1000L);
        h.toText.setText(sdf.format(end));

        if (editable) {
            h.modifyIcon.setVisibility(View.VISIBLE);
            h.modifyIcon.setImageResource(android.R.drawable.ic_delete);
        } else {
            h.modifyIcon.setVisibility(View.GONE);
        }

        // The tag is set on every bind because a recycled row can show a different position than
        // before.
        h.modifyIcon.setTag(position);

        return rowView;
    }

}
