package alarms;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.database.AlarmDao;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.result.ServiceResponse;

/**
 * This view contains the list of alarm objects together with their groups.
 */
public class AlarmsFragment extends Fragment {

  public AlarmDao dataSource;
  public Button assistanceButton;
  public ListView listView;
  public OnAlarmSelectedListener listener;
  public AlarmCursorAdapter adapter;
  public Cursor cursor;

  public interface OnAlarmSelectedListener {
    public void openObjectDetail(String authorizationReference, String authorizationType, String alarmReference, int alarmCount);
  }

  /**
   * A callback that is triggered when the view is first created. This function initializes all the UI components that
   * the fragment contains and inflates the view.
   * 
   * {@inheritDoc}
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // inflate layout
    View view = inflater.inflate(eu.quatelor.sas.client.R.layout.fragment_alarms, container, false);

    // init ui
    listView = view.findViewById(eu.quatelor.sas.client.R.id.alarmobjects);

    // create data source
    dataSource = new AlarmDao(getContext(), 0);

    // handle item click
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = adapter.getCursor();
        if (cursor == null) return;
        if (cursor.isClosed()) return;
        // The cursor holds no header row, so the list position is the cursor position.
        if (!cursor.moveToPosition(position)) return;
        String authorizationType = cursor.getString(cursor
            .getColumnIndexOrThrow("group_type"));
        String authorizationReference = cursor.getString(cursor
            .getColumnIndexOrThrow("group_ref"));
        String reference = cursor.getString(cursor.getColumnIndexOrThrow("ref"));
        int alarmCount = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_count"));
        long alarmObjId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

        if (listener != null) {

          // tell listener
          listener.openObjectDetail(authorizationReference, authorizationType, reference, alarmCount);
        }
      }
    });

    // assistance button
    assistanceButton = view.findViewById(eu.quatelor.sas.client.R.id.button_assistance);
    assistanceButton.setVisibility(View.GONE);

    // return view
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (OnAlarmSelectedListener) context;
    } catch (ClassCastException e) {
      // The host has to implement OnAlarmSelectedListener.
      throw new ClassCastException(context.toString() + " must implement OnAlarmSelectedListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onPause() {
    super.onPause();

    // Unregisters before the cursor closes so a late onResult does not swap a closed data source.
    EventBus.getDefault().unregister(this);

    // close
    cursor.close();
    dataSource.close();
  }

  @Override
  public void onResume() {
    super.onResume();

    // open data source
    dataSource.open();

    // fetch and show data
    if (adapter == null) {
      // A fresh cursor is queried on each call; swapCursor does not close the old cursor, which
      // the field no longer refers to.
      cursor = dataSource.queryAlarms();
      adapter = new AlarmCursorAdapter(getContext(), cursor);
      listView.setAdapter(adapter);
    } else {
      cursor = dataSource.queryAlarms();
      adapter.swapCursor(cursor);
      listView.setAdapter(adapter);
    }

    // Registers only after the adapter exists, because onResult dereferences it.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(ServiceResponse event) {
    // fetch and show data
    Cursor old = cursor;
    cursor = dataSource.queryAlarms();
    // This cursor is stored in the cursor field, so that field points at the cursor the
    // adapter shows; the replaced cursor is closed.
    adapter.swapCursor(cursor);
    if (old != null) old.close();
  }
}
