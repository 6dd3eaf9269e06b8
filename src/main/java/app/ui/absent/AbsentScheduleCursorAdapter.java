/*
 * Shows each absence-schedule row of a cursor as a from date and a to date, and gives each row a
 * remove button. The button's handler works directly on the AbsentSchedulesFragment set as
 * listener. It reads the row's id, deletes that row in a transaction through the fragment's DAO,
 * swaps in a fresh query and switches the fragment into edit mode.
 */
package app.ui.absent;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import app.database.AbsentSchedule;
import app.database.ContactListDao;

import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter to enable listing of locally stored absent-schedules.
 */
public final class AbsentScheduleCursorAdapter extends CursorAdapter {
    public Listener listener;
    public LayoutInflater inflater;
    public SimpleDateFormat dateFormat;

    public AbsentScheduleCursorAdapter(Context context, Cursor c) {
        // Flags 0 register no content observer and request no auto-requery, so the list changes
        // only when a new cursor is swapped in.
        super(context, c, 0);
        this.inflater = LayoutInflater.from(context);
        this.dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        AbsentSchedule schedule = ContactListDao.readAbsentSchedule(cursor);

        TextView fromDate = view.findViewById(R.id.from);
        fromDate.setText(this.dateFormat.format(new Date(schedule.scheduleStart * 1000)));
        TextView toDate = view.findViewById(R.id.to);
        toDate.setText(this.dateFormat.format(new Date(schedule.scheduleEnd * 1000)));

        final ImageButton removeButton = view.findViewById(R.id.removeButton);
        // Row views are recycled, so the position is written to the tag on every bind and read
        // back at click time instead of being captured once; each bind also replaces the previous
        // click listener.
        removeButton.setTag(cursor.getPosition());
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (Integer) removeButton.getTag();
                    // Assumes the listener is the fragment; any other Listener implementation
                    // throws ClassCastException here.
                    AbsentSchedulesFragment fragment = (AbsentSchedulesFragment) listener;
                    Cursor itemCursor = (Cursor) fragment.listView.getItemAtPosition(position);
                    // The id goes into the fragment's selectedId, which the delete below then
                    // uses.
                    fragment.selectedId = ContactListDao.readAbsentSchedule(itemCursor).id;
                    itemCursor.close();
                    SQLiteDatabase db = fragment.scheduleDao.database;
                    db.beginTransaction();
                    try {
                        fragment.scheduleDao.deleteById(fragment.selectedId);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    // queryAll gives a new cursor reflecting the delete; swapCursor hands back the
                    // replaced cursor without closing it.
                    fragment.cursorAdapter.swapCursor(fragment.scheduleDao.queryAll());
                    fragment.cursorAdapter.notifyDataSetChanged();
                    // Removing a row only changes the local table and enters edit mode, which
                    // shows the edit button row.
                    if (!fragment.editMode) {
                        fragment.editMode = true;
                        fragment.updateEditButtonsVisibility();
                    }
                }
            }
        });
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(R.layout.absentschedule_row, null);
    }

    /**
     * Listener to notify of absent-schedule(s) being removed.
     */
    public interface Listener {
    }
}
