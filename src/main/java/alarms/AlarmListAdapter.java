/*
 * Lists alarm entries beneath a search form. Position 0 is always the search row and position p
 * shows entry p - 1, so getCount adds one and two view types keep recycled rows apart. Each entry
 * row fills name, reference, transmitter, address and group texts from the alarm and its service.
 * It then compares service names with the previous and next entries to hide repeated group headers
 * and choose a border background. The search row shows one input per search field; the search
 * button or the keyboard's search action validates the inputs and passes the non-empty values to
 * the SearchListener.
 */
package alarms;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import eu.dorrivik.service2.model.SearchField;
import eu.quatelor.sas.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlarmListAdapter extends ArrayAdapter<AlarmEntry> {

  /**
   * Receives the trimmed, non-empty search inputs keyed by SearchField name.
   */
  public interface SearchListener {
    public void onSearch(Map<String, String> searchValues);
  }

  /**
   * Caches the views of one entry row; the constructor tags the root view with the holder so a
   * recycled row is reused without new lookups.
   */
  public static final class AlarmRowHolder {
    public TextView nameView;
    public TextView referenceView;
    public TextView promsView;
    public TextView addressView;
    public TextView groupHeaderView;
    public ImageView iconView;
    public View rowContainer;
    public View rootView;

    public AlarmRowHolder(View rootView) {
      rowContainer = rootView.findViewById(R.id.row_container);
      nameView = rootView.findViewById(R.id.name);
      referenceView = rootView.findViewById(R.id.reference);
      promsView = rootView.findViewById(R.id.proms);
      addressView = rootView.findViewById(R.id.address);
      iconView = rootView.findViewById(R.id.image);
      groupHeaderView = rootView.findViewById(R.id.group_header);

      this.rootView = rootView;
      rootView.setTag(this);
    }
  }

  /**
   * Holds the search row's views and the state a submit needs; searchFields and context are
   * assigned after construction, by getView.
   */
  public static final class SearchFieldsHolder {
    public View rootView;
    public Context context;
    public SearchListener searchListener;
    public List<SearchField> searchFields;
    public Button searchButton;
    /**
     * Five fixed input slots, each with a matching required marker; search field i uses slot i, so
     * at most five fields can be shown.
     */
    public final ArrayList<EditText> inputViews = new ArrayList<>();
    public final ArrayList<TextView> requiredViews;
    public View searchViewContainer;

    public SearchFieldsHolder(View rootView) {
      // retrieve search inputs
      inputViews.add((EditText) rootView.findViewById(R.id.searchView_0));
      inputViews.add((EditText) rootView.findViewById(R.id.searchView_1));
      inputViews.add((EditText) rootView.findViewById(R.id.searchView_2));
      inputViews.add((EditText) rootView.findViewById(R.id.searchView_3));
      inputViews.add((EditText) rootView.findViewById(R.id.searchView_4));

      // retrieve required views
      requiredViews = new ArrayList<>();
      requiredViews.add((TextView) rootView.findViewById(R.id.required_0));
      requiredViews.add((TextView) rootView.findViewById(R.id.required_1));
      requiredViews.add((TextView) rootView.findViewById(R.id.required_2));
      requiredViews.add((TextView) rootView.findViewById(R.id.required_3));
      requiredViews.add((TextView) rootView.findViewById(R.id.required_4));

      this.searchButton = rootView.findViewById(R.id.search_button);
      this.searchViewContainer = rootView.findViewById(R.id.search_view_container);

      this.rootView = rootView;
      // Validation runs first, so a submit follows only when every mandatory field has text.
      this.searchButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          // validate
          if (SearchFieldsHolder.this.validateFields()) {
            // submit search
            submit(SearchFieldsHolder.this);
          }
        }
      });

      this.rootView.setTag(this); // tag the root-view for late retrieval
    }

    /**
     * Hides all five inputs and markers; getView then shows only the slots its search fields use.
     */
    public void resetFields() {
      for (final TextView inputView : inputViews) {
        inputView.setVisibility(View.GONE);
      }
      for (final TextView requiredView : requiredViews) {
        requiredView.setVisibility(View.GONE);
      }
    }

    /**
     * Trims each input and writes the trimmed text back, then stops at the first mandatory field
     * left empty, setting an error on it and focusing it; fields before it get their errors
     * cleared. Returns false when no search fields are set. context must be assigned before an
     * empty mandatory field is reached.
     */
    public boolean validateFields() {
      if (searchFields == null) {
        return false;
      }
      for (int i = 0; i < searchFields.size(); i++) {
        final SearchField searchField = searchFields.get(i);
        final TextView view = inputViews.get(i);
        final String text = view.getText().toString().trim();
        view.setText(text);
        if ((text.length() == 0) && (searchField.isMandatory())) {
          view.setError(context.getString(R.string.validate_must_have_value));
          view.requestFocus();
          return false;
        }
        view.setError(null);
      }
      return true;
    }

    /**
     * Collects values by field position and leaves out empty inputs, so inputs "12 " and "" for
     * fields named ref and name give {ref=12}. Without a listener nothing is sent.
     */
    public static void submit(SearchFieldsHolder holder) {

      // setup query-args for search
      final HashMap<String, String> queryArgs = new HashMap<>();
      for (int i = 0; i < holder.searchFields.size(); i++) {
        final SearchField searchField = holder.searchFields.get(i);
        final TextView view = holder.inputViews.get(i);
        final String text = view.getText().toString().trim();
        if (text.length() > 0) {
          queryArgs.put(searchField.getName(), text);
        }
      }

      // request search
      if (holder.searchListener != null) {
        holder.searchListener.onSearch(queryArgs);
      }
    }

  }

  /**
   * Entry rows read this list with a one-position offset for the search row.
   */
  public List<AlarmEntry> alarms;
  public List<SearchField> searchFields;
  public final LayoutInflater inflater;
  public String referenceLabel = "";
  public String promsLabel = "";
  public SearchListener searchListener;
  /**
   * Set false in the constructor; the session icon needs this to be true and a positive session
   * count.
   */
  public final boolean showSessions;

  public AlarmListAdapter(Context context, List<AlarmEntry> alarms, List<SearchField> searchFields,
      SearchListener searchListener) {
    // Resource id 0 is never inflated, because getView supplies every view itself.
    super(context, 0, alarms);
    inflater = LayoutInflater.from(context);
    this.alarms = alarms;
    this.searchFields = searchFields;
    referenceLabel = context.getResources().getString(R.string.cl);
    promsLabel = context.getResources().getString(R.string.transmitters);
    showSessions = false;
    this.searchListener = searchListener;
  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    // getItemViewType gives position 0 its own type, so a convertView passed in matches the branch
    // taken and its tag holds the right holder.
    final boolean isSearchRow = (position == 0);
    if (!isSearchRow) {
      // ui: object
      final AlarmRowHolder rowHolder;
      if (convertView == null) {
        // create new row
        convertView = inflater.inflate(R.layout.alarmobject_row_alarm, parent, false);
        rowHolder = new AlarmRowHolder(convertView);
      } else {
        // use existing row
        rowHolder = (AlarmRowHolder) convertView.getTag();
      }

      // set text: data
      final AlarmEntry alarmEntry = alarms.get(position - 1);

      // object name
      final String name = alarmEntry.alarm.getName();
      final String reference = alarmEntry.alarm.getReference();
      // String.format turns a null name or reference into the text "null".
      String nameModified = String.format("%s", name);
      rowHolder.nameView.setText(nameModified, BufferType.SPANNABLE);

      // object reference
      String referenceModified = String.format("%s%s", referenceLabel, reference);
      rowHolder.referenceView.setText(referenceModified, BufferType.SPANNABLE);
      rowHolder.referenceView.setVisibility(View.VISIBLE);

      // object transmitters
      final String transmittersString = (alarmEntry.alarm.getPromValue() != null)
          ? TextUtils.join(" ", alarmEntry.alarm.getPromValue()) : null;
      // Transmitter values are joined with spaces; when getPromValue is null, the text reads as
      // the label followed by "null".
      String promsModified = String.format("%s: %s", promsLabel, transmittersString);
      rowHolder.promsView.setText(promsModified, BufferType.SPANNABLE);
      rowHolder.promsView.setVisibility(View.VISIBLE);

      // object address
      final String addressString = (alarmEntry.alarm.getInfo() != null)
          ? TextUtils.join(", ", alarmEntry.alarm.getInfo()) : null;
      // Address parts are joined with commas; a null or empty result hides the line.
      if ((addressString == null) || (addressString.isEmpty())) {
        rowHolder.addressView.setVisibility(View.GONE);
      } else {
        rowHolder.addressView.setText(addressString, BufferType.SPANNABLE);
        rowHolder.addressView.setVisibility(View.VISIBLE);
      }

      // object group header
      final String groupName = alarmEntry.service.getName();
      if (groupName == null) {
        rowHolder.groupHeaderView.setVisibility(View.GONE);
      } else {
        rowHolder.groupHeaderView.setVisibility(View.VISIBLE);
        rowHolder.groupHeaderView.setText(groupName);
      }

      // alert icon - only shown if the object has sessions
      final boolean showIcon = (showSessions) && (alarmEntry.alarm.getSessions() > 0);
      rowHolder.iconView.setVisibility((showIcon) ? View.VISIBLE : View.GONE);

      // do we have an object in previous row with the same group id?

      // init
      AlarmEntry previous = null;
      String previousGroupName = null;
      AlarmEntry next = null;
      String nextGroupName = null;

      // Rows after the first compare with the entry at index position - 2; the first entry shows
      // its header whenever it has a group name.
      if (position > 1) {
        // get group name from previous row
        previous = alarms.get(position - 2);
        previousGroupName = previous.service.getName();

        // get group name from current row
        String currentGroupName = alarmEntry.service.getName();
        // Group names are compared without case, and a missing name matches only another missing name.
        if (sameGroup(previousGroupName, currentGroupName)) {
          // hide group-header if same group-header as previous row
          rowHolder.groupHeaderView.setVisibility(View.GONE);
        } else {
          rowHolder.groupHeaderView.setVisibility(View.VISIBLE);
        }
      } else {
        rowHolder.groupHeaderView.setVisibility((groupName == null) ? View.GONE : View.VISIBLE);
      }

      // do we have an object in next row with the same group id?
      if (position + 1 < getCount()) {
        next = alarms.get(position);
        nextGroupName = next.service.getName();
      }

      // border
      String rowGroupName = alarmEntry.service.getName();
      // Example for service names A, a, B at positions 1 to 3. Position 1 is first with a matching
      // next and gets top. Position 2 matches its previous but not its next and gets bottom.
      // Position 3 is last and gets bottom, whatever its previous. A middle row matching both
      // neighbours gets default, and one matching neither gets single.
      if (previous != null) {

        if (next != null) {
          // it's the default border instance
          if (sameGroup(previousGroupName, rowGroupName) && sameGroup(nextGroupName, rowGroupName)) {
            rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_default_bg, null));
              // it's the single row instance
          } else if (!sameGroup(previousGroupName, rowGroupName) && !sameGroup(nextGroupName, rowGroupName)) {
            rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
              // it's the bottom border instance
          } else if (sameGroup(previousGroupName, rowGroupName) && !sameGroup(nextGroupName, rowGroupName)) {
            rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_bottom_bg, null));
              // it's the top border instance
          } else {
            rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_top_bg, null));
          }
        } else {
          // this is the last row; set the bottom border
          rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_bottom_bg, null));
        }
      } else {
        // this is the first row
        if (next == null) {
          // there is 1 row
          rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
        } else {
          // there are > 1 rows
          if (sameGroup(nextGroupName, rowGroupName)) {
            rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_top_bg, null));
          } else {
            rowHolder.rowContainer.setBackground(getContext().getResources().getDrawable(R.drawable.list_section_single_row_bg, null));
          }
        }
      }

      return rowHolder.rootView;
    } else {
      // get/create holder
      final SearchFieldsHolder searchFieldsHolder;
      // The holder's context is set only when the row is created and is kept on reuse.
      if (convertView == null) {
        // create new row
        convertView = inflater.inflate(R.layout.alarmobject_row_searchfields, parent, false);
        searchFieldsHolder = new SearchFieldsHolder(convertView);
        searchFieldsHolder.context = inflater.getContext();
      } else {
        // use existing row
        searchFieldsHolder = (SearchFieldsHolder) convertView.getTag();
      }

      // set search-listener
      searchFieldsHolder.searchListener = searchListener;

      // The form shows only with two or more fields; with none or just one, the container is
      // hidden.
      if (searchFields != null && searchFields.size() > 1) {

        // show search mode
        searchFieldsHolder.searchViewContainer.setVisibility(View.VISIBLE);

        // configure search mode
        searchFieldsHolder.searchFields = searchFields;
        // Clearing first hides slots left visible from an earlier bind with more fields.
        searchFieldsHolder.resetFields(); // hide all initially
        for (int i = 0; i < searchFields.size(); i++) {

          // defaults
          SearchField searchField = searchFields.get(i);
          EditText inputView = searchFieldsHolder.inputViews.get(i);
          inputView.setVisibility(View.VISIBLE);
          inputView.setHint(searchField.getPlaceholder());
          inputView.setFocusableInTouchMode(true);

          // IME options
          boolean isLastField = (i == searchFields.size() - 1);
          // Every field but the last offers Next; the last offers Search, which
          // SearchSubmitListener turns into a submit.
          inputView.setImeOptions((isLastField ? EditorInfo.IME_ACTION_SEARCH : EditorInfo.IME_ACTION_NEXT));
          inputView.setOnEditorActionListener(new SearchSubmitListener(searchFieldsHolder));

          // populate required-views
          TextView requiredView = searchFieldsHolder.requiredViews.get(i);
          // The marker stays VISIBLE so every row keeps its space, and alpha 0 hides it on
          // optional fields.
          requiredView.setVisibility(View.VISIBLE);
          if (searchField.isMandatory()) {
            requiredView.setAlpha(1.0f);
          } else {
            requiredView.setAlpha(0.0f);
          }
        }
      } else {
        //reset search mode
        searchFieldsHolder.resetFields();
        searchFieldsHolder.searchViewContainer.setVisibility(View.GONE);
      }

      return searchFieldsHolder.rootView;
    }
  }

  /**
   * Example: sameGroup("Depot", "DEPOT") is true, and sameGroup(null, "Depot") is false.
   */
  private static boolean sameGroup(String a, String b) {
    return (a == null) ? (b == null) : a.equalsIgnoreCase(b);
  }

  /**
   * Never below one, because the search row exists even when alarms is null.
   */
  @Override
  public int getCount() {
    // add extra row: for search mode
    return (alarms != null) ? alarms.size() + 1/* search-mode */ : 1/* search-mode */;
  }

  @Override
  public int getViewTypeCount() {
    return 2; // not-search/search
  }

  /**
   * Types 0 and 1 stay within the two types declared by getViewTypeCount.
   */
  @Override
  public int getItemViewType(int position) {
    // according to section
    if (position == 0) {
      return 0; // search
    } else {
      return 1; // object
    }
  }
}
