/*
 * Lists alarm objects grouped from the local alarm database and hands the tapped row to the host
 * activity. onAttach requires the host to implement SelectionListener, and onDetach drops it.
 * onResume opens the DAO, builds or reloads the cursor adapter and registers on the EventBus;
 * onPause undoes each of these. A ServiceResponse with code 200 that arrives while the fragment is
 * resumed swaps in a fresh cursor. onTextChanged pushes typed text into the adapter's filter.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.assistance.AlarmObjectCursorAdapter;
import app.database.AlarmDao;
import app.result.ServiceResponse;

import eu.quatelor.sas.client.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistanceSelectFragment extends Fragment implements TextWatcher {
	public ListView listView;
	/**
	 * Created on the first onResume and kept afterwards; onResult, onPause and onTextChanged
	 * assume it exists.
	 */
	public AlarmObjectCursorAdapter adapter;
	/**
	 * Opened in onResume and closed in onPause; queries run only between the two.
	 */
	public AlarmDao alarmDao;
	public EditText filterField;
	public SelectionListener callback;

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A host without SelectionListener fails at attach time, with a message naming the
			// host.
			this.callback = ((SelectionListener)context);
			return;
		}
		catch(ClassCastException unused) {
			throw new ClassCastException(context.toString() + " must implement SelectionListener");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_assistance_select_object, container, false);
		this.listView = ((ListView)root.findViewById(R.id.alarmobjects));
		EditText filter = ((EditText)root.findViewById(R.id.editFilter));
		this.filterField = filter;
		filter.setVisibility(View.GONE);
		this.alarmDao = new AlarmDao(this.getContext(), 0);
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor cursor = AssistanceSelectFragment.this.adapter.getCursor();
				// A closed cursor or a position the cursor cannot reach ignores the tap.
				if(cursor != null && !cursor.isClosed() && cursor.moveToPosition(position)) {
					String type = cursor.getString(cursor.getColumnIndexOrThrow("group_type"));
					String ref = cursor.getString(cursor.getColumnIndexOrThrow("group_ref"));
					String objref = cursor.getString(cursor.getColumnIndexOrThrow("ref"));
					int alarms = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_count"));
					cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
					SelectionListener listener = AssistanceSelectFragment.this.callback;
					if(listener != null) {
						// The row's group type, group ref and ref fill authType, authRef and
						// reference in that order.
						listener.onItemSelected(type, ref, objref, alarms);
					}
				}
			}
		});
		this.listView.requestFocus();
		return root;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.callback = null;
	}

	@Subscribe(
		threadMode = ThreadMode.MAIN
	)
	public void onResult(ServiceResponse response) {
		if(response.getCode() != 200) {
			return;
		}

		// swapCursor hands back the previous cursor, which is closed here so it is not left open.
		Cursor old = this.adapter.swapCursor(this.alarmDao.queryAlarmsByGroup());
		if(old != null) {
			old.close();
		}
		this.listView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The database is opened before querying and closed again in onPause.
		this.alarmDao.open();
		// The adapter survives pause and resume; later resumes only swap in a fresh cursor,
		// because onPause closed the old one.
		if(this.adapter == null) {
			Cursor cursor = this.alarmDao.queryAlarmsByGroup();
			this.adapter = new AlarmObjectCursorAdapter(this.getContext(), cursor);
		} else {
			this.adapter.swapCursor(this.alarmDao.queryAlarmsByGroup());
		}

		this.adapter.notifyDataSetChanged();
		// Registering here and unregistering in onPause keep the subscription to the visible
		// period.
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		try {
			// The cursor may be null or already closed; any failure is ignored so the rest of the
			// teardown still runs.
			this.adapter.getCursor().close();
		}
		catch(Exception unused) {
		}

		this.adapter.setFilterQueryProvider(null);
		this.alarmDao.close();
		this.filterField.removeTextChangedListener(this);
		this.filterField.setOnFocusChangeListener(null);
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		this.adapter.getFilter().filter(s);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Implemented by the host activity; receives the selected row's group type, group ref, object
	 * ref and alarm count.
	 */
	public interface SelectionListener {
		void onItemSelected(String authType, String authRef, String reference, int alarmCount);
	}
}
