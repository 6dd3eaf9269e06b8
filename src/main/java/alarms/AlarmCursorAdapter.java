/*
 * Binds rows of an alarm cursor to list items. Each row is read through AlarmDao.readAlarm into an
 * alarm and its group, whose fields fill the name, reference, transmitter and address texts, and
 * the words of searchQuery are shown in bold. The adapter also peeks at the neighbouring cursor
 * rows to compare group ids. That comparison hides a repeated group header and picks a top,
 * middle, bottom or single background. After each peek that succeeds, the cursor is moved back to
 * the row being bound.
 */
package alarms;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import app.database.AlarmDao;
import app.database.AlarmGroup;
import app.database.AlarmObject;
import eu.quatelor.sas.client.R;
import androidx.core.util.Pair;

import java.util.Locale;

public final class AlarmCursorAdapter extends CursorAdapter {

  public LayoutInflater inflater;
  /**
   * Both labels are read from string resources in the constructor and prefix the reference and
   * transmitter texts.
   */
  public String referenceLabel = "";
  public String promsLabel = "";
  public boolean showAlarmIcon;
  /**
   * Null by default, which turns highlighting off; an empty value does the same, and words are
   * split on single spaces.
   */
  public String searchQuery;

  public AlarmCursorAdapter(Context context, Cursor c) {
    // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch the cursor for content changes, which
    // reach onContentChanged.
    super(context, c, FLAG_REGISTER_CONTENT_OBSERVER);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    referenceLabel = context.getResources().getString(R.string.cl);
    promsLabel = context.getResources().getString(R.string.transmitters);
    showAlarmIcon = true;
  }

  /**
   * Makes every case-insensitive occurrence of each query word bold in textView. Precondition: the
   * text was set with BufferType.SPANNABLE and equals string, because match positions found in
   * string are applied to the view's text. Example: query "ab c" on "Abc abx" bolds 0–2 and 4–6
   * for "ab", then 2–3 for "c".
   */
  public void highlightMatches(TextView textView, String string) {

    // easy guards first
    if (string == null) return;
    if (searchQuery == null) return;
    if (searchQuery.length() == 0) return;

    // highlight
    String[] searchTerms = searchQuery.split(" ");
    for (String searchTerm : searchTerms) {
      if (searchTerm.isEmpty()) continue;
      searchTerm = searchTerm.toLowerCase(Locale.getDefault());
      int start = 0;
      int index;
      do {
        // Text and term are both lower-cased; empty terms from doubled spaces are skipped above.
        index = string.toLowerCase(Locale.getDefault()).indexOf(searchTerm, start);
        if (index != -1) {
          int end = index + searchTerm.length();
          ((Spannable) textView.getText()).setSpan(new StyleSpan(Typeface.BOLD), index, end,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          // Searching resumes after the match, so a match is not bolded twice, and the loop ends
          // once indexOf returns -1.
          start = end;
        }
      } while (index != -1);
    }
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {

    // get alarm data from DB
    Pair<AlarmObject, AlarmGroup> alarmRow = AlarmDao.readAlarm(cursor);

    TextView nameView = view.findViewById(R.id.name);
    View rowContainerView = view.findViewById(R.id.row_container);

    // object name
    AlarmObject alarm = alarmRow.first;
    String name = alarm.name;
    String reference = alarm.ref;
    // Formatting with %s turns a null name into the text "null", so the view and highlighter get a
    // non-null string; the same holds for a null reference or transmitter value below.
    String nameModified = String.format("%s", name);
    nameView.setText(nameModified, BufferType.SPANNABLE);
    highlightMatches(nameView, nameModified);

    // object reference
    TextView referenceView = view.findViewById(R.id.reference);
    String referenceModified = String.format("%s%s", referenceLabel, reference);
    referenceView.setText(referenceModified, BufferType.SPANNABLE);
    highlightMatches(referenceView, referenceModified);
    referenceView.setVisibility(View.VISIBLE);

    // object transmitters
    String transmitters = alarm.proms;
    TextView promsView = view.findViewById(R.id.proms);
    String promsModified = String.format("%s: %s", promsLabel, transmitters);
    promsView.setText(promsModified, BufferType.SPANNABLE);
    highlightMatches(promsView, promsModified);
    promsView.setVisibility(View.VISIBLE);

    // object address
    String address = alarm.info;
    TextView addressView = view.findViewById(R.id.address);
    // A missing or empty address hides the line, and only a shown address is highlighted.
    if (address == null || address.isEmpty()) {
      addressView.setVisibility(View.GONE);
    } else {
      addressView.setText(address, BufferType.SPANNABLE);
      addressView.setVisibility(View.VISIBLE);
      highlightMatches(addressView, address);
    }

    // object group header
    final TextView groupHeaderView = view.findViewById(R.id.group_header);
    String groupName = alarmRow.second.groupName;
    if (groupName == null) {
      groupHeaderView.setVisibility(View.GONE);
    } else {
      groupHeaderView.setVisibility(View.VISIBLE);
      groupHeaderView.setText(groupName);
    }

    // alert icon - only shown if the object has alarms
    (view.findViewById(R.id.image))
        .setVisibility(((showAlarmIcon) && (alarm.alarmCount > 0)) ? View.VISIBLE : View.GONE);

    // do we have an object in previous row with the same group id?
    int previousGroupId = alarmRow.second.groupId;
    boolean hasGroupAbove = false;
    boolean hasGroupBelow = false;
    boolean hasNext = false;
    // The first row has no row above, so the cursor stays on it and only the true branch steps back.
    boolean hasPrevious = !cursor.isFirst() && cursor.moveToPrevious();
    if (hasPrevious) {
      int groupId = cursor.getInt(cursor.getColumnIndexOrThrow("group_id"));
      hasGroupAbove = (previousGroupId == groupId);
      if (hasGroupAbove) {
        // hide group-header if same group-header as previous row
        groupHeaderView.setVisibility(View.GONE);
      }
      // Steps back onto the row being bound before the forward peek.
      cursor.moveToNext();
    }

    // do we have an object in next row with the same group id?
    hasNext = (cursor.moveToNext()) && (getCount() > 1);
    if (hasNext) {
      int groupId = cursor.getInt(cursor.getColumnIndexOrThrow("group_id"));
      hasGroupBelow = (previousGroupId == groupId);
      cursor.moveToPrevious();
    }

    if (rowContainerView != null) {
      // border
      if (!hasGroupAbove && !hasGroupBelow) {
        rowContainerView.setBackground(context.getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
      } else if (hasPrevious && hasNext && hasGroupAbove && hasGroupBelow) {
        rowContainerView.setBackground(context.getResources().getDrawable(R.drawable.list_section_default_bg, null));
      } else if (!hasGroupAbove) {
        rowContainerView.setBackground(context.getResources().getDrawable(R.drawable.list_section_top_bg, null));
      } else {
        rowContainerView.setBackground(context.getResources().getDrawable(R.drawable.list_section_bottom_bg, null));
      }
    }
  }

  /**
   * Every row uses the same layout, which bindView then fills.
   */
  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View view = inflater.inflate(R.layout.alarmobject_row_alarm, parent, false);
    return view;
  }
}
