/*
 * Objects tab: lists alarm objects from the local database through an AlarmCursorAdapter and
 * filters them as the user types. onResume opens the DAO, loads or swaps in the grouped cursor,
 * installs a filter provider and a text listener, reapplies the current filter and registers on
 * EventBus; onPause undoes these, closing the cursor and the DAO. A successful ServiceResponse
 * makes it requery the list and rebind the adapter. A tapped row's group type, group reference,
 * object reference and alarm count go to the host activity through ObjectSelectionListener.
 */
package eu.quatelor.x_mobileapp.ui.objects;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import alarms.AlarmCursorAdapter;

import app.database.AlarmDao;
import app.objecttest.TestStateHolder;
import app.result.ServiceResponse;

import eu.quatelor.sas.client.R;

import base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the fragments for the objects tab
 */
public class ObjectsFragment extends Fragment implements TextWatcher {

	/**
	 * Set from the host in onAttach and cleared in onDetach, so taps after detach reach no one.
	 */
	public ObjectSelectionListener listener;
	public AlarmCursorAdapter alarmObjectsAdapter;
	public AlarmDao alarmDatabase;
	public EditText filterField;
	public ListView objectsList;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		try {
			// A host that does not implement the interface fails at attach time with a message
			// naming it.
			listener = (ObjectSelectionListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					context.toString()
							+ " must implement ObjectSelectionListener");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_objects, container,
				false);

		objectsList = (ListView) view.findViewById(R.id.alarmobjects);
		filterField = (EditText) view.findViewById(R.id.editFilter);

		// Created with each view; opened in onResume and closed in onPause.
		alarmDatabase = new AlarmDao(getContext(), 0);

		objectsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Cursor cursor = alarmObjectsAdapter.getCursor();
				// A tap while the cursor is missing or closed, as between pause and resume, is
				// ignored.
				if (cursor == null || cursor.isClosed()) {
					return;
				}

				if (cursor.moveToPosition(position)) {

					String type = cursor.getString(cursor
							.getColumnIndexOrThrow("group_type"));
					String auth = cursor
							.getString(cursor
									.getColumnIndexOrThrow("group_ref"));
					String object = cursor
							.getString(cursor
									.getColumnIndexOrThrow("ref"));
					int alarmCount = cursor
							.getInt(cursor
									.getColumnIndexOrThrow("alarm_count"));
					cursor.getLong(cursor
							.getColumnIndexOrThrow("_id"));

					if (listener != null) {
						listener.openObjectDetail(auth, type, object,
								alarmCount);
					}
				}
			}
		});

		return view;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		listener = null;
	}

	// When pausing we unregister from the result callback
	@Override
	public final void onPause() {
		super.onPause();

		EventBus.getDefault().unregister(this);

		try {
			// A failure while closing, such as a missing cursor, is ignored so the rest of the
			// teardown still runs.
			alarmObjectsAdapter.getCursor().close();
		} catch (Exception e) {
		}

		// The provider and listeners are removed so no filter queries reach the DAO that is closed
		// just below.
		alarmObjectsAdapter.setFilterQueryProvider(null);

		alarmDatabase.close();

		filterField.removeTextChangedListener(this);
		filterField.setOnFocusChangeListener(null);
	}

	// When resuming we register for the result callback
	@Override
	public final void onResume() {
		super.onResume();

		TestStateHolder.getInstance().clear();

		alarmDatabase.open();

		// The adapter outlives pauses, so later resumes only replace its cursor; the first resume
		// creates it.
		if (alarmObjectsAdapter != null) {
			Cursor objectsCurs = this.alarmDatabase.queryAlarmsByGroup();
			alarmObjectsAdapter.swapCursor(objectsCurs);
		} else {
			Cursor objectsCurs = this.alarmDatabase.queryAlarmsByGroup();
			alarmObjectsAdapter = new AlarmCursorAdapter(getContext(),
					objectsCurs);
		}

		alarmObjectsAdapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public final Cursor runQuery(CharSequence constraint) {
				Cursor result;
				// The adapter keeps the raw constraint in searchQuery.
				alarmObjectsAdapter.searchQuery = constraint.toString();

				AlarmDao dao = alarmDatabase;
				String search = constraint.toString();
				// Each space-separated word becomes its own LIKE condition joined by AND, so every
				// word must appear somewhere in text_search_name; "main door" gives two conditions
				// bound to %main% and %door%.
				if (search != null && !search.isEmpty()) {
					new SQLiteQueryBuilder().setTables("FTS");
					String select = "SELECT " + TextUtils.join(",", dao.alarmColumns)
							+ " FROM FTS JOIN alarmview ON  text_search_id = _id WHERE ";
					String[] terms = TextUtils.split(search, " ");
					String[] conditions = new String[terms.length];
					for (int i = 0; i < terms.length; i++) {
						// match each word anywhere in the name
						terms[i] = String.format("%%%s%%", terms[i]);
						conditions[i] = "text_search_name LIKE ?";
					}
					String where = TextUtils.join(" AND ", conditions);
					result = dao.dbHelper.getReadableDatabase()
							.rawQuery(select + where, terms);
				} else {
					// An empty filter falls back to the full grouped list.
					result = dao.queryAlarmsByGroup();
				}
				return result;
			}
		});

		filterField.addTextChangedListener(this);
		// Losing focus hides the keyboard through the host BaseActivity.
		filterField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public final void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus && getActivity() != null)
					((BaseActivity) getActivity()).hideKeyboard();
			}
		});

		// The current field text is applied again so the list stays filtered after the cursor is
		// replaced on resume.
		alarmObjectsAdapter.getFilter().filter(filterField.getText().toString());
		alarmObjectsAdapter.notifyDataSetChanged();

		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResult(ServiceResponse result) {

		// On success the list is requeried, the previous cursor closed, and the adapter set on the
		// ListView again.
		if (result.getCode() == 200) {

			Cursor objectsCurs = this.alarmDatabase.queryAlarmsByGroup();
			Cursor old = alarmObjectsAdapter.swapCursor(objectsCurs);
			if (old != null) {
				old.close();
			}

			objectsList.setAdapter(alarmObjectsAdapter);

			alarmObjectsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onTextChanged(CharSequence contents, int start, int before,
			int count) {
		// A lone space is cleared at once, which fires this method again with empty text and shows
		// the full list; runs of spaces collapse to one, so "a   b" filters as "a b".
		if (contents.toString().equalsIgnoreCase(" ")) {
			filterField.setText("");
			return;
		}

		String filterText = contents.toString().replaceAll(" +", " ");
		alarmObjectsAdapter.getFilter().filter(filterText);
		alarmObjectsAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void afterTextChanged(Editable arg0) {

	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	/**
	 * Implemented by the host activity to open the detail screen for a tapped row.
	 */
	public interface ObjectSelectionListener {

		void openObjectDetail(String authorizationReference,
				String authorizationType, String alarmReference, int alarmCount);
	}
}
