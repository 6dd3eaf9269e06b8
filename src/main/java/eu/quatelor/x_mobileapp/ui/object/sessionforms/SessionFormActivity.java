/*
 * Lists the log lines of one session and lets the user open them or add a new one. initialize
 * takes the session line from the inherited model and binds the logLines list to a LogLineAdapter.
 * Each onResume sends a SessionLogRequest for that session, and its result is handled in
 * createRequest, which refills logLines, sorts it and refreshes the view. Tapping a line that has
 * details opens SessionFormDetailActivity, and the action menu opens SessionFormAddLogLineActivity
 * for the same session.
 */
package eu.quatelor.x_mobileapp.ui.object.sessionforms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
import debug.DebugSetup;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.sas.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.logs.LogLineAdapter;
import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SessionLogRequest;
import app.result.LogLinesResult;
import app.session.PushPreferences;
import log.alarm.OrderComparator;
import log.alarm.TimeStampComparator;

public class SessionFormActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestFactory
{
	public LogLineAdapter 				adapter;
	/**
	 * Set to true in initialize and read when sorting: true makes the sorted list reversed and
	 * skips scrolling to the last row.
	 */
	public boolean 						keepTop;
	public LogLine						sessionLine;
	public ListView						logListView;
	public TextView				emptyView;
	/**
	 * The list handed to the adapter in initialize; results refill it in place rather than
	 * replacing it.
	 */
	public ArrayList<LogLine> logLines;

	@Override
	public final void initialize(Bundle savedInstanceState)
	{
		if (model != null) {
			sessionLine = (LogLine) model;
		}
		setLayoutWithTitle(R.layout.activity_svforms, getResources().getString(R.string.cl) + PushPreferences.alarmSession.details.getReference());
		keepTop = true;
		logListView = (ListView) this.findViewById(R.id.loglines);
		emptyView = (TextView) this.findViewById(R.id.no_log);
		emptyView.setVisibility(View.GONE);
		logLines = new ArrayList<LogLine>();
		adapter = new LogLineAdapter(this, logLines, false);
		logListView.setAdapter(adapter);
		logListView.setOnItemClickListener(this);
		if ((adapter.getCount() > 0) && keepTop == false) {
			logListView.setSelection(adapter.getCount() - 1);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Reloading on every resume also refreshes the list when this screen comes back after the
		// add screen finishes. Without a session line, no request is sent.
		if (sessionLine != null) {
			String session = sessionLine.getId();
			SessionLogRequest request = new SessionLogRequest(session);
			new RequestDispatcher(this).start(request, true);
		}
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onStop()
	{
		super.onStop();
	}

	@Override
	public final void receive(ApiRequest request)
	{
		DebugSetup.refresh();
	}

	@Override
	public final ApiRequest createRequest(ApiRequest request)
	{
		if (request instanceof SessionLogRequest) {
			SessionLogRequest req = (SessionLogRequest) request;
			// An empty result only shows a toast, and the lines already shown are kept.
			if (((LogLinesResult) req.result).logLines.size() == 0) {
				Toast.makeText(this, R.string.no_new_log, Toast.LENGTH_SHORT).show();
			} else {
				List<LogLine> list = ((LogLinesResult) req.result).logLines;
				logLines.clear();
				logLines.addAll(list);
				ArrayList<LogLine> list2 = logLines;
				Comparator<LogLine> comparator;
				boolean order = !keepTop;
				try {
					for (LogLine logLine : list2) {
						String id = logLine.getId();
						// An id such as "s1.12" yields order 12 from the text after the first dot;
						// an id without a dot keeps its existing order.
						Integer index = id.indexOf(".");
						if (index.intValue() != -1) {
							logLine.setOrder(Integer.parseInt(id.substring(index.intValue() + 1)));
						}
					}
					comparator = new OrderComparator();
					Collections.sort(list2, comparator);
					// With keepTop true, order is false, so the sorted list is reversed.
					if (order == false)
						Collections.reverse(list2);
				} catch (Exception e) {
					// Reached when an id is null or its suffix is not a number; for example "a.b3"
					// makes parseInt fail on "b3". The list is then sorted by timestamp instead,
					// with the same reversal rule.
					order = !keepTop;
					try {
						comparator = new TimeStampComparator();
						Collections.sort(list2, comparator);

						if (order == false)
							Collections.reverse(list2);
					} catch (Exception localException1) {
					}
				}
				adapter.notifyDataSetChanged();
				// The empty view shows only when the adapter has no rows after this refresh.
				emptyView.setVisibility((adapter.getCount() > 0) ? View.GONE : View.VISIBLE);
			}
		}
		return null;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		boolean result = super.onCreateOptionsMenu(menu);
		// Item id 876 is the one matched in onOptionsItemSelected, and SHOW_AS_ACTION_ALWAYS keeps
		// the item in the action bar.
		menu.add(Menu.NONE, 876, 0, R.string.svform_add_logline).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return result;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 876) {
			Intent addNewLogLine = 
				new Intent(this, SessionFormAddLogLineActivity.class);
			// send session to new activity
			addNewLogLine.putExtra(SessionFormAddLogLineActivity.PARAM_EXTRA_SESSION, sessionLine.getSession());
			addNewLogLine.putExtra(SessionFormAddLogLineActivity.PARAM_EXTRA_REFERENCE, PushPreferences.alarmSession.details.getReference());
			
			startActivity(addNewLogLine);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		LogLine logLine = logLines.get(position);
		// Lines without details open nothing.
		if (logLine.getDetails() == null || logLine.getDetails().size() == 0)
			return;
		Intent intent = new Intent(this, SessionFormDetailActivity.class);
		// The clicked LogLine is sent to the detail screen under the extra key "model".
		intent.putExtra("model", (Parcelable) logLine);
		startActivity(intent);
	}
}
