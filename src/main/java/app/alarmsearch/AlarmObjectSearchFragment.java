/*
 * Runs an object search screen. A query, typed or picked from the history suggestions, is saved to
 * the history and sent with the endpoint's auth type and a page size of 100 to
 * PermissionIntentService. A ServiceResponse event delivered on the main thread reaches onResult,
 * which turns each alarm of each returned service object into an AlarmEntry, sorts them by service
 * name and refreshes the list. Tapping an entry caches a push id and opens
 * ObjectDetailNavigationActivity with that entry's references. Events arrive only between onResume
 * and onPause, and onStart reruns the search for the current text.
 */
package app.alarmsearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.SearchField;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import eu.quatelor.x_mobileapp.ui.objects.search.EmptySubmitSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alarms.AlarmEntry;
import alarms.AlarmListAdapter;
import base.BaseFragment;
import app.core.AppConfig;
import app.core.SessionHost;
import app.util.SearchHistory;
import app.objecttest.TestStateHolder;
import app.request.RequestDispatcher;
import app.result.ServiceResponse;
import app.session.PushPreferences;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Object search fragment.
 * Offers suggestions from the search history, runs the object search for a query and opens
 * {@link ObjectDetailNavigationActivity} for the selected entry.
 */
public class AlarmObjectSearchFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, AlarmListAdapter.SearchListener {
    /**
     * Cursor columns for the suggestions: CursorAdapter needs the "_id" column, and
     * "suggest_text_1" holds the history term that bindView and onSuggestionClick read.
     */
    public static final String[] SUGGESTION_COLUMNS = {"_id", "suggest_text_1"};

    /**
     * Flattened search results, one entry per alarm object of a returned service object; emptied
     * on each new search and refilled in onResult.
     */
    public final ArrayList<AlarmEntry> results = new ArrayList<>();

    public ListView resultList;
    public AlarmListAdapter resultsAdapter;
    public EmptySubmitSearchView searchView;
    public SuggestionsAdapter suggestionsAdapter;
    public ProgressDialog progressDialog;


    /**
     * Search fields taken from the first returned service object; onResult points this field at
     * that object's list and hands it to the adapter.
     */
    public List<SearchField> searchFields = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned at the end of this method.
        rootView = inflater.inflate(R.layout.activity_alarm_object_search, container, false);
        SessionHost rt = ((SessionHost) getActivity().getApplication());
        rt.getLocationHolder();

        // result list component
        resultList = rootView.findViewById(R.id.alarmobjects);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one higher than the index in results, so position 3
                // reads results.get(2).
                AlarmEntry busy = results.get(position - 1);

                String authType = busy.service.getType();
                String authRef = busy.service.getReference();
                String objectRef = busy.alarm.getReference();

                int alarmCount = busy.alarm.getSessions();
                String promRefs[] = busy.alarm.getPromValue();

                // The first prom value, if there is one, is cached as the push id; otherwise the
                // alarm's own reference is cached.
                if (promRefs != null && promRefs.length > 0)
                    PushPreferences.cachedPushId = promRefs[0];
                else
                    PushPreferences.cachedPushId = objectRef;

                Intent i = new Intent(getActivity(), ObjectDetailNavigationActivity.class);

                // pass "ref" parameter of selected object
                i.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF", authRef);
                i.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE", authType);
                i.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF", objectRef);
                i.putExtra("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", alarmCount);

                // launch alarm detail activity
                startActivity(i);
            }
        });

        // The adapter is kept across view recreation, so only the first inflation builds it and
        // later ones attach the same adapter to the new ListView.
        if (resultsAdapter == null) {
            resultsAdapter = new AlarmListAdapter(getActivity(), results, searchFields, this);
            resultList.setAdapter(resultsAdapter);
        } else
            resultList.setAdapter(resultsAdapter);

        this.resultsAdapter.notifyDataSetChanged();

        // search component
        searchView = rootView.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSuggestionListener(this);

        // The suggestions adapter is built once with an empty cursor, then filled from the search
        // history by loadSuggestions.
        if (suggestionsAdapter == null) {
            MatrixCursor cursor = new MatrixCursor(SUGGESTION_COLUMNS);
            suggestionsAdapter = new SuggestionsAdapter(getActivity(), cursor);

            loadSuggestions(getActivity());
        }

        // Replaces the listener set just above. Submitting runs submitQuery and returns true, so
        // the view takes no default submit action; text changes return false and trigger nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                submitQuery(query);
                return true;
            }
        });

        searchView.setSuggestionsAdapter(suggestionsAdapter);

        // disable thresholding, display all suggestions when user taps input
        final AutoCompleteTextView autoComplete = searchView.findViewById(R.id.search_src_text);
        autoComplete.setThreshold(0);

        // A new loading dialog is made on each inflation; search shows it, and onResult dismisses
        // it or onResume hides it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        return rootView;
    }


    @Override
    public final boolean onQueryTextSubmit(String query) {
        submitQuery(query);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Saves a non-blank query in the history and reloads the suggestions, writes it back into the
     * search view without submitting again (false), then searches. The untrimmed text is sent as
     * "Search", and a blank query still searches: "  " sends "  " but adds nothing to the history.
     */
    public final void submitQuery(String query) {
        String trimmed = query.trim();

        // remember the query in the search history
        if (!trimmed.isEmpty()) {
            SearchHistory.addSearchTerm(getActivity(), trimmed);
            loadSuggestions(getActivity());
        }


        if (!trimmed.isEmpty()) {
            searchView.setQuery(query, false);
        }

        //invoke query search
        HashMap<String, String> qp = new HashMap<>();
        qp.put("Search", query);
        search(qp);

    }


    /**
     * Hides the keyboard, shows the loading dialog, adds AuthType and PageSize to the given map,
     * so the caller's map is changed, then starts the request; the answer is handled later in
     * onResult.
     */
    public final void search(Map<String, String> qp) {
        // hide keyboard
        if (getActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getActivity().getCurrentFocus();
            if (v != null)
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        this.progressDialog.show();
        this.resultList.requestFocus();

        String authType = AppConfig.endpoint.AuthType;


        qp.put("AuthType", authType);
        qp.put("PageSize", "100");

        // Old entries are removed before the request so they are not shown while the new search
        // runs.
        results.clear();
        resultsAdapter.notifyDataSetChanged();

        PermissionIntentService.startObjectSearch(getActivity(), qp);
    }


    /**
     * Lets the list adapter, registered here as SearchListener, search with its own field values
     * through the same path, which adds AuthType and PageSize.
     */
    @Override
    public final void onSearch(Map<String, String> qp) {
        search(qp);
    }


    /**
     * Loads all records in history and creates cursor with them for use in suggestion adapter.
     *
     * @param activity owning activity
     */
    public final void loadSuggestions(Context activity) {
        ArrayList<String> recent = SearchHistory.getSearchTerms(activity);
        MatrixCursor cursor = new MatrixCursor(SUGGESTION_COLUMNS);

        // Reversing puts the last stored term first in the suggestions.
        Collections.reverse(recent);

        int i = 1;

        for (String record : recent) {
            // Each row id is the current time in seconds followed by the row number, e.g. 1000
            // seconds and row 2 give "10002"; the term goes into suggest_text_1.
            cursor.addRow(new String[]{Long.toString(System.currentTimeMillis() / 1000) + Integer.toString(i), record});
            i++;
        }

        // changeCursor swaps in the new rows and closes the previous cursor.
        suggestionsAdapter.changeCursor(cursor);
    }


    @Override
    public final boolean onSuggestionClick(int position) {
        Cursor cursor = (Cursor) suggestionsAdapter.getItem(position);
        String selected = cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1"));

        submitQuery(selected);
        return true;
    }

    @Override
    public final boolean onSuggestionSelect(int position) {
        return false;
    }

    /**
     * Delivered on the main thread by the event bus this fragment registers with in onResume.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ServiceResponse response) {
        progressDialog.dismiss();
        // A 200 answer with no objects becomes a 500 error carrying the no_permission text for the
        // dispatcher; any other non-200 code is passed on unchanged.
        if (response.getCode() == 200 && response.serviceObjects.isEmpty()) {
            RequestDispatcher dispatcher = new RequestDispatcher(getActivity());
            ServiceError error = new ServiceError();
            error.setErrorText(getString(R.string.no_permission));
            error.setErrorString("");
            response.setError(error);
            response.setCode(500);
            dispatcher.handleError(getActivity(), response);
        } else if (response.getCode() != 200) {
            RequestDispatcher dispatcher = new RequestDispatcher(getActivity());
            dispatcher.handleError(getActivity(), response);
        }

        // Without objects the list stays as search left it and is only refreshed at the end.
        if (response.serviceObjects != null && !response.serviceObjects.isEmpty()) {

            ServiceObject firstObject = response.serviceObjects.get(0);

            // If the first object defines no search fields, it gets one optional "Search" field
            // with the query hint as label and placeholder.
            if (firstObject.getSearchFields() != null && !firstObject.getSearchFields().isEmpty()) {

            } else {
                List<SearchField> searchFields = new ArrayList<>();
                SearchField searchText = new SearchField();
                searchText.setName("Search");
                searchText.setMandatory(false);
                String hint = getResources().getString(R.string.object_search_queryhint);
                searchText.setLabel(hint);
                searchText.setPlaceholder(hint);
                searchFields.add(searchText);
                firstObject.setSearchFields(searchFields);
            }

            // clear empties the list this field held until now, before the field is pointed at the
            // first object's fields.
            searchFields.clear();
            searchFields = firstObject.getSearchFields();

            // Exactly one field, such as the generated "Search" field, shows the plain search
            // view; zero or several hide it.
            if (firstObject != null && firstObject.getSearchFields() != null && firstObject.getSearchFields().size() == 1)
                this.searchView.setVisibility(View.VISIBLE);
            else
                this.searchView.setVisibility(View.GONE); // several search fields are handled by the result list

            // The adapter receives the new field list, then results is rebuilt from this response.
            this.resultsAdapter.searchFields = searchFields;
            this.results.clear();

            for (ServiceObject r : response.serviceObjects) {
                // A null name becomes "" so the comparator can call compareToIgnoreCase on it.
                if (r.getName() == null)
                    r.setName("");


                // Each alarm object becomes its own entry paired with its service object, so a
                // service with three alarms adds three rows.
                for (AlarmObject alarm : r.getAlarmObjects()) {
                    AlarmEntry entry = new AlarmEntry();
                    entry.service = r;
                    entry.alarm = alarm;

                    this.results.add(entry);
                }
            }

            // Entries are ordered by service name ignoring case; entries of the same service keep
            // their order because Collections.sort is stable.
            if (!this.results.isEmpty())
                Collections.sort(this.results, new SearchResultComparator());
        }

        // The refresh runs for every response, error responses included.
        this.resultsAdapter.notifyDataSetChanged();
    }

    /**
     * Orders entries by their service's name ignoring case, e.g. "alpha" before "Beta"; names must
     * not be null, which onResult ensures for the objects it receives.
     */
    public static final class SearchResultComparator implements Comparator {
        @Override
        public final int compare(Object object, Object object2) {
            AlarmEntry r1 = (AlarmEntry) object;
            AlarmEntry r2 = (AlarmEntry) object2;
            String n1 = r1.service.getName();
            String n2 = r2.service.getName();
            return n1.compareToIgnoreCase(n2);
        }
    }

    /**
     * Shows each history term from suggest_text_1 in a single-line list item view.
     */
    public static final class SuggestionsAdapter extends androidx.cursoradapter.widget.CursorAdapter {
        public SuggestionsAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            TextView textView = (TextView) view;
            String text = cursor.getString(cursor.getColumnIndexOrThrow("suggest_text_1"));
            textView.setText(text);
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
    }


    @Override
    public final void onPause() {
        // Registers with the event bus so onResult receives responses; onResume unregisters.
        super.onPause();
        // Unregistering here stops onResult from receiving events while the fragment is paused.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // A loading dialog still open is hidden when the fragment resumes, and the test state
        // holder is cleared.
        this.progressDialog.hide();
        TestStateHolder.getInstance().clear();
        // Registration here pairs with the unregister in onPause, so results reach onResult only
        // while resumed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStart() {
        // try to restore query state
        super.onStart();

        // Both branches submit the trimmed text, so each start runs a search, with an empty query
        // when the box is blank.
        String query = searchView.getQuery().toString().trim();

        if (!query.isEmpty())
            submitQuery(query);
        else
            submitQuery("");
    }
}
