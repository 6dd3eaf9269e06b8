/*
 * Lists alarm objects returned by a permission search and lets the user filter them with a search
 * box that offers recent terms as suggestions. Each search, whether from onStart, the search box,
 * a suggestion or the adapter's own fields, ends in requestAlarmObjects, which starts
 * PermissionIntentService. The answer comes back as an EventBus event to onResult, which runs only
 * while the activity is registered between onResume and onPause. onResult turns every alarm object
 * of every returned service object into one AlarmEntry row, sorts the rows and refreshes the list.
 * The refreshPending flag decides whether a request shows the progress dialog.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.SearchField;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;

import app.core.AppConfig;
import app.core.SessionHost;
import app.request.RequestDispatcher;
import app.result.ServiceResponse;
import app.session.PushPreferences;
import app.objecttest.TestStateHolder;

import alarms.AlarmEntry;
import alarms.AlarmListAdapter;

import app.util.LocationHolder;
import app.util.SearchHistory;

import debug.DebugSetup;

import base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmObjectSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, AlarmListAdapter.SearchListener {
    /**
     * Two columns, a row id and the suggestion text, in the shape SearchView expects from a
     * suggestion cursor; bindView and onSuggestionClick read the text column by name.
     */
    public static final String[] suggestColumns;

    static {
        suggestColumns = new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1};
    }

    public ListView listView;

    /**
     * Holds AlarmEntry objects only, one per alarm object, rebuilt in onResult and indexed by the
     * click handler.
     */
    public ArrayList resultItems = new ArrayList();
    public AlarmListAdapter resultAdapter;
    public EmptySubmitSearchView searchView;

    /**
     * True means the next request shows the progress dialog; explicit submits set it and
     * requestAlarmObjects clears it, so adapter-driven searches show the dialog only if a flag is
     * still pending.
     */
    public boolean refreshPending;
    public ProgressDialog progressDialog;
    public SuggestionCursorAdapter suggestionAdapter;
    public List<SearchField> searchFields = new ArrayList<SearchField>();
    /**
     * True means the next onStart with an empty box must search; it is set to false after the
     * first such search.
     */
    public boolean initialSearchDone = true;
    public LocationHolder locationHolder;

    @Override
    public final void initialize(Bundle savedInstanceState) {

        DebugSetup.setup();

        setLayoutWithTitle(R.layout.activity_alarm_object_search, getResources().getString(R.string.title_alarmobjects));

        refreshPending = true;
        locationHolder = ((SessionHost) getApplication()).getLocationHolder();

        listView = (ListView) findViewById(R.id.alarmobjects);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    AlarmObjectSearchActivity activity = AlarmObjectSearchActivity.this;
                    // the list shows one header row before the results
                    int selectedPosition = position - 1;
                    // Tapping the first result gives position 1 and index 0; tapping the header
                    // gives index -1, get throws, and the catch below makes the tap do nothing.
                    AlarmEntry entry = (AlarmEntry) resultItems.get(selectedPosition);
                    final String authType = entry.service.getType();
                    final String authRef = entry.service.getReference();
                    final String objectRef = entry.alarm.getReference();
                    final int alarmCount = entry.alarm.getSessions();

                    // The first prom value becomes the cached push id; with none, the object
                    // reference is used instead.
                    final String[] proms = entry.alarm.getPromValue();
                    if (proms != null && proms.length > 0) {
                        PushPreferences.cachedPushId = proms[0];
                    } else {
                        PushPreferences.cachedPushId = objectRef;
                    }

                    // The detail activity must read these exact extra keys.
                    Intent intent = new Intent(activity, ObjectDetailNavigationActivity.class);

                    intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF", authRef);
                    intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE", authType);
                    intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF", objectRef);
                    intent.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", alarmCount);
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // The adapter holds the resultItems list given here, so onResult refills that list rather
        // than replacing it; searchFields, by contrast, is reassigned on the adapter directly.
        if (resultAdapter == null) {
            resultAdapter = new AlarmListAdapter(this, resultItems, searchFields, this);
            listView.setAdapter(resultAdapter);
        }
        else{
            listView.setAdapter(resultAdapter);
        }

        resultAdapter.notifyDataSetChanged();

        searchView = findViewById(R.id.search_view);

        // Hidden until a result reports exactly one search field.
        searchView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSuggestionListener(this);

        // Built once, empty, then filled from saved history.
        if (suggestionAdapter == null) {
            MatrixCursor cursor = new MatrixCursor(suggestColumns);
            suggestionAdapter = new SuggestionCursorAdapter(this, cursor);
            loadSuggestions(this);
        }

        // This replaces the activity itself as the query listener set above, so the activity's own
        // onQueryTextSubmit is not called from this view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                refreshPending = true;
                if (query == null)
                    query = "";
                submitSearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling, including its
                // suggestion list.
                return false;
            }
        });

        searchView.setSuggestionsAdapter(suggestionAdapter);

        AutoCompleteTextView tv = searchView.findViewById(R.id.search_src_text);
        tv.setThreshold(0);

        // requestAlarmObjects shows this dialog, so no request may run before initialize has
        // finished; onStart comes later.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
    }

    /**
     * A null query counts as empty. Only a non-empty term is stored in history, reloaded into
     * suggestions and written back to the box. Example: "pump" becomes {Search=pump}, to which
     * requestAlarmObjects adds AuthType and PageSize.
     */
    public final void submitSearchQuery(String query) {

        if (query == null)
            query = "";

        if (query.length() > 0) {
            SearchHistory.addSearchTerm(this, query);
            loadSuggestions(this);
        }


        if (query.length() > 0) {
            // With submit false, setQuery does not fire the query listener again, so this call
            // does not start a second search.
            searchView.setQuery(query, false);
        }

        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("Search", query);

        requestAlarmObjects(keyValues);
    }

    /**
     * Mutates the given map in place, so a map passed in by the adapter through onSearch also
     * gains AuthType and PageSize. Results arrive later through onResult, not as a return value.
     */
    public final void requestAlarmObjects(Map<String, String> keyValues) {

        hideKeyboard();
        if (refreshPending) {
            progressDialog.show();
            refreshPending = false;
        }

        listView.requestFocus();

        String authType = "";

        // Any exception while reading the configured auth type leaves it empty, and the request is
        // still sent.
        try {
            authType = AppConfig.auth.endpoint.AuthType;
        } catch (Exception e) {
        }

        keyValues.put("AuthType", authType);
        // The page size is fixed at 100; onResult warns with a toast when the total count comes
        // back as -1.
        keyValues.put("PageSize", "100");


        PermissionIntentService.startObjectSearch(this, keyValues);
    }

    /**
     * Rebuilds the suggestion cursor from history in the reverse of the order getSearchTerms
     * returns. Ids join the current second count with a running counter, so with time T the rows
     * get T1, T2 and so on. changeCursor also closes the previous cursor.
     */
    public final void loadSuggestions(Context context) {
        ArrayList<String> suggestions = SearchHistory.getSearchTerms(context);
        Collections.reverse(suggestions);

        MatrixCursor cursor = new MatrixCursor(suggestColumns);
        Integer i = 1;
        for (String sugg : suggestions) {
            String time = System.currentTimeMillis() / 1000 + "";
            cursor.addRow(new String[]{time + i.toString(), sugg});
            i++;
        }
        suggestionAdapter.changeCursor(cursor);
    }

    /**
     * Shows each suggestion row as a single simple_list_item_1 text view filled from the text
     * column.
     */
    public final class SuggestionCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {
        public SuggestionCursorAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            TextView tv = (TextView) view;
            tv.setText(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
    }


    @Override
    public final void onPause() {
        super.onPause();

        // Pairs with register in onResume; while paused, results are not delivered to this
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets this method change views directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceResponse response) {

        // The dialog is closed for every response, success or error.
        progressDialog.dismiss();

        // A 200 with no objects is turned into a 500 carrying the no-permission text and handed to
        // the dispatcher's error handling. The block below is then skipped, so the list keeps its
        // previous rows.
        if (response.getCode() == 200 && response.serviceObjects.size() == 0) {
            RequestDispatcher dispatcher = new RequestDispatcher(this);
            ServiceError err = new ServiceError();
            err.setErrorText(getString(R.string.no_permission));
            err.setErrorString("");

            response.setError(err);
            response.setCode(500);

            dispatcher.handleError(this, response);

        } else if (response.getCode() != 200) {
            new RequestDispatcher(this).handleError(this, response);
        }

        // Only the first object's search fields are used. Without any, a single optional "Search"
        // field labelled with the query hint is added.
        List<ServiceObject> serviceObjects = response.serviceObjects;
        if (serviceObjects != null && serviceObjects.size() > 0) {
            ServiceObject firstObject = response.serviceObjects.get(0);

            if (firstObject.getSearchFields() == null || firstObject.getSearchFields().size() == 0) {
                ArrayList<SearchField> fields = new ArrayList<SearchField>();
                SearchField field = new SearchField();
                field.setName("Search");
                field.setMandatory(false);
                String label = getResources().getString(R.string.object_search_queryhint);
                field.setLabel(label);
                field.setPlaceholder(label);
                fields.add(field);
                firstObject.setSearchFields(fields);
            }

            // A total count of -1 shows the too-many-records toast; the returned rows are still
            // listed.
            if (firstObject.getTotalCount() == -1) {
                Toast.makeText(this, getResources().getString(R.string.object_search_to_many_records), Toast.LENGTH_LONG).show();
            }

            // clear empties the old list, which the adapter still references until the assignment
            // to resultAdapter.searchFields below.
            searchFields.clear();
            searchFields = firstObject.getSearchFields();

            // With exactly one field the plain search box is shown; otherwise it is hidden, and
            // the adapter receives the fields in both cases.
            if (firstObject.getSearchFields().size() == 1) {
                searchView.setVisibility(View.VISIBLE);
            } else
                searchView.setVisibility(View.GONE);

            resultAdapter.searchFields = searchFields;

            resultItems.clear();
            // Null names become "" so the name comparator never calls compareToIgnoreCase on null.
            // A service object with two alarm objects yields two rows that share the same service.
            for (ServiceObject entry : response.serviceObjects) {
                if (entry.getName() == null) entry.setName("");

                for (AlarmObject aObject : entry.getAlarmObjects()) {
                    AlarmEntry e = new AlarmEntry();
                    e.service = entry;
                    e.alarm = aObject;
                    resultItems.add(e);
                }
            }

            if (resultItems.size() > 0) {
                // Collections.sort is stable, so rows from the same service keep their original
                // order.
                Collections.sort(resultItems, new ObjectNameComparator());
                resultItems.size();
            }
        }

        resultAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        TestStateHolder.getInstance().clear();
    }

    /**
     * Re-runs a non-empty query in the box. Otherwise it searches with "" on the first start or
     * whenever there are no rows, and just redraws existing rows. Example: back from a detail
     * screen with an empty box and 5 rows, no request is sent.
     */
    @Override
    public final void onStart() {
        super.onStart();

        String query = "";
        try {
            // Any exception while reading the box leaves the query empty.
            query = searchView.getQuery().toString().trim();
        } catch (Exception e) {
        }

        if (query.length() > 0) {
            submitSearchQuery(query);
        } else {

            if (initialSearchDone || resultItems.size() == 0) {
                submitSearchQuery("");
                initialSearchDone = false;
            } else {
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Unlike the anonymous handler, this does not convert null itself; submitSearchQuery does
     * that.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        refreshPending = true;
        submitSearchQuery(query);
        return true;
    }

    @Override
    public final void onSearch(Map<String, String> searchValues) {
        requestAlarmObjects(searchValues);
    }

    @Override
    public final boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Submits the text of the tapped suggestion, which also moves it up in history. Returning true
     * stops SearchView's default handling of the click, since submitSearchQuery fills the box
     * itself.
     */
    @Override
    public final boolean onSuggestionClick(int position) {
        Cursor cursor = (Cursor) suggestionAdapter.getItem(position);
        String text = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
        refreshPending = true;
        submitSearchQuery(text);
        return true;
    }
}
