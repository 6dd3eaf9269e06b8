package app.assistance;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.AlarmDao;
import app.database.AlarmGroup;
import app.database.AlarmObject;
import eu.quatelor.sas.client.R;
import androidx.core.util.Pair;

public final class AlarmObjectCursorAdapter extends CursorAdapter {
    public String referencePrefix = "";
    public LayoutInflater inflater;
    public String transmitterLabel = "";
    public boolean showAllImages;

    public AlarmObjectCursorAdapter(Context context, Cursor c) {
        // The content observer flag makes the adapter requery when the underlying data changes.
        super(context, c, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        referencePrefix = context.getResources().getString(R.string.cl);
        transmitterLabel = context.getResources().getString(R.string.transmitters);
        showAllImages = false;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.alarmobject_row_alarm, parent, false);
        return view;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // The pair holds the alarm object as first and its group as second.
        Pair<AlarmObject, AlarmGroup> alarmAndGroup = AlarmDao.readAlarm(cursor);

        TextView name = view.findViewById(R.id.name);
        name.setText(alarmAndGroup.first.name, TextView.BufferType.SPANNABLE);

        TextView reference = view.findViewById(R.id.reference);
        reference.setText(String.format("%s%s", referencePrefix, alarmAndGroup.first.ref), TextView.BufferType.SPANNABLE);
        reference.setVisibility(View.VISIBLE);

        TextView promTextView = view.findViewById(R.id.proms);
        promTextView.setText(String.format("%s %s", transmitterLabel, alarmAndGroup.first.proms), TextView.BufferType.SPANNABLE);
        promTextView.setVisibility(View.VISIBLE);

        TextView address = view.findViewById(R.id.address);
        if (alarmAndGroup.first.info == null || alarmAndGroup.first.info.isEmpty()) {
            address.setVisibility(View.GONE);
        } else {
            address.setText(alarmAndGroup.first.info, TextView.BufferType.SPANNABLE);
            address.setVisibility(View.VISIBLE);
        }

        TextView groupHeader = view.findViewById(R.id.group_header);
        String groupName = alarmAndGroup.second.groupName;
        // A null group name hides the header; a group match with the previous row hides it too.
        if (groupName == null) {
            groupHeader.setVisibility(View.GONE);
        } else {
            groupHeader.setVisibility(View.VISIBLE);
            groupHeader.setText(groupName);
        }

        // The image is shown for rows with alarms, or for every row while the flag is set.
        ImageView image = view.findViewById(R.id.image);
        // Images are shown for every row while showAllImages is true.
        boolean showImage = showAllImages || alarmAndGroup.first.alarmCount > 0;
        image.setVisibility(showImage ? View.VISIBLE : View.GONE);

        // Get all essentials that are needed to determine the proper row view.
        View rowContainer = view.findViewById(R.id.row_container);
        int groupId = alarmAndGroup.second.groupId;

        // Check the previous row.
        boolean prevGroup = false;
        boolean prevRowExists = false;
        // The cursor is moved back to the current row after peeking, since bindView must leave it
        // in place; the first row has no row to peek at.
        if (!cursor.isFirst() && cursor.moveToPrevious()) {
            prevRowExists = true;
            prevGroup = groupId == cursor.getInt(
                    cursor.getColumnIndexOrThrow("group_id"));

            // Hide the header if we have a group linked to the previous cell.
            if (prevGroup) {
                groupHeader.setVisibility(View.GONE);
            }

            cursor.moveToNext();
        }

        // See next row.
        boolean nextGroup = false;
        boolean nextRowExists = false;
        // On a single-row list no next row is checked. If moveToNext fails the cursor is past the
        // end and is not moved back.
        if (cursor.moveToNext() && getCount() > 1) {
            nextRowExists = true;
            nextGroup = groupId == cursor.getInt(
                    cursor.getColumnIndexOrThrow("group_id"));
            // Restores the cursor to the current row after reading the next group id.
            cursor.moveToPrevious();
        }

        // Background depends on neighbours: alone gives a single rounded row, both sides in the
        // group give the middle, otherwise top or bottom.
        if (!nextGroup && !prevGroup) {
            // If the object stands alone then render a round rect view.
            rowContainer.setBackground(context.getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
        } else {
            if (nextRowExists && prevRowExists && (prevGroup) && (nextGroup)) {
                // Show the default list view representation.
                rowContainer.setBackground(context.getResources().getDrawable(R.drawable.list_section_default_bg, null));
            } else {
                // The current table view cell must show either the top or the bottom of the section.
                if (!prevGroup) {
                    // The current cell shows the top.
                    rowContainer.setBackground(context.getResources().getDrawable(R.drawable.list_section_top_bg, null));
                } else {
                    // The current cell shows the bottom.
                    rowContainer.setBackground(context.getResources().getDrawable(R.drawable.list_section_bottom_bg, null));
                }
            }
        }
    }
}
