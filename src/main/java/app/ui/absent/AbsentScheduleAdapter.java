/*
 * Binds absence schedules from a database cursor into RecyclerView rows that show the start and
 * end as separate date and time texts. setCursor supplies the rows and triggers a full rebind.
 * onBindViewHolder and getItemId both move the same cursor to a position and read a schedule from
 * it with ContactListDao.readAbsentSchedule. Clicks travel from the view holder, through its
 * AdapterListener, back to this adapter's listener field, which may be set or replaced at any time
 * and is checked for null on each click.
 */
package app.ui.absent;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.AbsentSchedule;
import app.database.ContactListDao;

import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * RecyclerView adapter for {@link AbsentSchedule}s.
 */
public final class AbsentScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Callback2 listener;
    /**
     * Null until setCursor is called; while it is null, getItemCount reports zero rows.
     */
    public Cursor cursor = null;
    /**
     * Both formats take the default locale at construction, so month names follow the device
     * setting of that moment.
     */
    public SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AbsentScheduleViewHolder viewHolder = (AbsentScheduleViewHolder) holder;
        // A null or closed cursor leaves the holder's four texts untouched.
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToPosition(position);

            AbsentSchedule schedule = ContactListDao.readAbsentSchedule(cursor);

            // Stored times are seconds and Date takes milliseconds, hence the factor 1000: a
            // scheduleStart of 3600 becomes Date(3600000), which timeFormat shows as 01:00 in UTC.
            viewHolder.fromDateView.setText(dateFormat.format(new Date(schedule.scheduleStart * 1000)));
            viewHolder.fromTimeView.setText(timeFormat.format(new Date(schedule.scheduleStart * 1000)));
            viewHolder.toDateView.setText(dateFormat.format(new Date(schedule.scheduleEnd * 1000)));
            viewHolder.toTimeView.setText(timeFormat.format(new Date(schedule.scheduleEnd * 1000)));
        }
    }

    @Override
    public AbsentScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_absent, parent,
                        false);

        // Each holder gets its own AdapterListener wrapping this adapter, which is how the holder
        // finds the current listener when clicked.
        return new AbsentScheduleViewHolder(view, new AdapterListener(this));
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    /**
     * The absentschedule _id of the row at the position, which the detail screen opens by.
     */
    @Override
    public long getItemId(int position) {
        // Repositions the shared cursor, so no caller can rely on its earlier position afterwards;
        // onBindViewHolder moves it again before reading.
        cursor.moveToPosition(position);
        return ContactListDao.readAbsentSchedule(cursor).id;
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * Receives clicks and long clicks on absent-schedule items.
     */
    public interface Callback2 {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public static final class AbsentScheduleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public final TextView fromDateView;
        public final TextView fromTimeView;
        public final TextView toDateView;
        public final TextView toTimeView;
        public final ItemClickListener clickListener;

        public AbsentScheduleViewHolder(View view, ItemClickListener clickListener) {
            super(view);

            fromDateView = view.findViewById(R.id.absent_from_date);
            fromTimeView = view.findViewById(R.id.absent_from_time);
            toDateView = view.findViewById(R.id.absent_to_date);
            toTimeView = view.findViewById(R.id.absent_to_time);

            this.clickListener = clickListener;

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // adapter position, and that value is passed on unchanged.
            int position = getAdapterPosition();
            // Assumes the listener is always an AdapterListener, as created in onCreateViewHolder. Any other type
            // throws ClassCastException.
            Callback2 listener = ((AdapterListener) clickListener).owner.listener;
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            // Same cast as in onClick, so the listener is looked up afresh on every long click.
            Callback2 listener = ((AdapterListener) clickListener).owner.listener;
            if (listener != null) {
                listener.onItemLongClick(position);
            }
            // Returning true consumes the long click.
            return true;
        }

        /**
         * Declares no methods; the holder reaches the adapter only through the AdapterListener
         * cast in its click handlers.
         */
        public interface ItemClickListener {
        }
    }
}
