/*
 * Shows a scrollable list of log lines that are fetched in batches by a background work service
 * and merged in as results arrive over EventBus. requestLogLines enqueues a work intent for 70
 * lines from an anchor line id in a given direction, and onResult receives LogLinesResult2 on the
 * main thread. onResult appends only lines whose ids are not already held, re-sorts the list and
 * moves the scroll position. A swipe at the top and reaching the bottom of the list each send a
 * further request, anchored on the first or the last held line. The sort direction is kept in
 * shared preferences under "SortNewOnTop" and toggled from a menu item. The EventBus subscription
 * exists only between onResume and onPause, so results posted while paused are not delivered to
 * this fragment.
 */
package app.logs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import eu.quatelor.x_mobileapp.ui.object.sessionforms.SessionFormActivity;

import base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.result.LogLinesResult2;
import app.session.PushPreferences;
import log.alarm.OrderComparator;
import log.alarm.TimeStampComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

public class LogLinesFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced with a new list after the adapter is
     * created.
     */
    public ArrayList<LogLine> logLines;
    public LogLineAdapter adapter;
    public ListView logView;
    public TextView noLogView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The sort toggle menu item, kept so its icon can change when the direction flips.
     */
    public MenuItem register;
    /**
     * atTop and atBottom are updated by onScroll and read by onScrollStateChanged and onResult to
     * choose the next request and the scroll position.
     */
    public boolean atTop;
    public boolean atBottom;
    /**
     * True places the list in the reverse of the comparator order.
     */
    public boolean sortNewestFirst;
    public SharedPreferences prefs;

    /**
     * A null logFrom means there is no anchor line, as on the first load; the direction is sent as
     * the string "forward" or "back".
     */
    public void requestLogLines(final String logFrom,final boolean forward)
    {
        FragmentActivity activity = getActivity();
        String dirText = "back";
        if (forward)
        {
            dirText = "forward";
        }
        Intent intent = new Intent(activity, LogIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_GET_OBJECT_SESSION_FORMS");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_LINE_NUMBERS", 70);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_FROM", logFrom);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_DIRECTION", dirText);
        LogIntentService.enqueueWork(activity, intent);
    }

    /**
     * Each id's text after the first dot is parsed into the line's order, for example "abc.42"
     * gives 42, and ids without a dot keep their current order. Any failure, such as a non-numeric
     * suffix or a null id, drops the whole pass to a timestamp sort. In both paths the list is
     * reversed when sortNewestFirst is set, because reverse is its negation. If the timestamp sort
     * also throws, the exception is dropped.
     */
    public void sortLogLines(final ArrayList<LogLine> logLines)
    {
        boolean reverse = !this.sortNewestFirst;
        Objects.requireNonNull(XmobileApplication.config);
        // order by the number after the dot in the id; fall back to the timestamp
        try
        {
            for (LogLine line : logLines)
            {
                String id = line.getId();
                Integer index = Integer.valueOf(id.indexOf("."));
                if (index.intValue() != -1)
                {
                    String n = id.substring(index.intValue() + 1);
                    line.setOrder(Integer.parseInt(n));
                }
            }
            Collections.sort(logLines, new OrderComparator());
            if (!reverse)
            {
                Collections.reverse(logLines);
            }
        }
        catch (Exception ex)
        {
            try
            {
                Collections.sort(logLines, new TimeStampComparator());
                if (!reverse)
                {
                    Collections.reverse(logLines);
                }
            }
            catch (Exception ex2)
            {
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        // Item id 1 is what onOptionsItemSelected matches; show-as-action 2 is
        // MenuItem.SHOW_AS_ACTION_ALWAYS.
        this.register = menu.add(0, 1, 0, getString(R.string.menu_about));
        this.register.setShowAsAction(2);
        int resId = R.drawable.ic_sort_down;
        // The icon mirrors the current direction: ic_sort_up for newest first and ic_sort_down
        // otherwise.
        if (this.sortNewestFirst)
        {
            resId = R.drawable.ic_sort_up;
        }
        this.register.setIcon(resId);
    }

    @Override
    public View onCreateView(final LayoutInflater   inflater,final ViewGroup container,Bundle   bundle)
    {
        this.rootView = inflater.inflate(R.layout.alarmobjectlog, container, false);
        this.initViews();
        Objects.requireNonNull(XmobileApplication.config);
        this.getResources().getString(R.string.cl);
        PushPreferences.alarmSession.details.getReference();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // When nothing has been stored yet, newest first is the default.
        this.sortNewestFirst = this.prefs.getBoolean("SortNewOnTop", true);
        this.refreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.swipeContainer);
        // A swipe asks for lines in the sortNewestFirst direction, anchored on the line at index 0
        // (the head of the list), or with no anchor when the list is empty.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public final void onRefresh()
            {
                boolean forward = LogLinesFragment.this.sortNewestFirst;
                if (LogLinesFragment.this.adapter.getCount() == 0)
                {
                    LogLinesFragment.this.requestLogLines(null, forward);
                }
                else
                {
                    LogLinesFragment.this.requestLogLines(LogLinesFragment.this.logLines.get(0).getId(), forward);
                }
            }
        });
        this.logView = (ListView)this.rootView.findViewById(R.id.loglines);
        this.noLogView = (TextView)this.rootView.findViewById(R.id.no_log);
        this.noLogView.setVisibility(View.GONE);

        this.logLines = new ArrayList<>();
        this.adapter = new LogLineAdapter(this.getActivity(), this.logLines, true);
        this.logView.setAdapter(this.adapter);
        if (this.adapter.getCount() > 0 && !this.sortNewestFirst)
        {
            this.logView.setSelection(this.adapter.getCount() - 1);
        }
        // End-of-list loading is only wired up when the session does not disable it; the swipe
        // refresh is registered either way.
        if (!PushPreferences.alarmSession.scrollLoadingDisabled) {
            this.logView.setOnScrollListener(this);
        }
        this.logView.setOnItemClickListener(this);
        return this.rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with the register call in onResume, so results arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
        this.hideProgress();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        EventBus.getDefault().register(this);
        // The first load happens only while nothing is held, so returning to the fragment does not
        // fetch the same lines again.
        if (this.logLines == null || this.logLines.size() == 0)
        {
            this.showProgress();
            this.requestLogLines(null, this.sortNewestFirst);
        }
        Objects.requireNonNull(XmobileApplication.config);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Without a list view the swipe refresh is simply turned off.
        if (this.logView == null) {
            this.refreshLayout.setEnabled(false);
            return;
        }
        int selectedItemIndex = this.logView.getSelectedItemPosition();
        int selectedItemIndexEnd = firstVisibleItem + visibleItemCount;
        this.atTop = firstVisibleItem == 0;
        // For example, first visible 10 and 5 visible out of 15 gives 15 == 15, which marks the
        // bottom.
        this.atBottom = selectedItemIndexEnd == totalItemCount;
        int topOffset = this.logView.getChildCount() == 0 ? 0 : this.logView.getChildAt(0).getTop();
        // The swipe is enabled only when the first row sits fully at the top, so a downward drag
        // in the middle of the list scrolls instead of refreshing.
        this.refreshLayout.setEnabled(firstVisibleItem == 0 && topOffset >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The check runs only once scrolling has stopped, not once per frame.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        // reaching the end of the list loads the next lines
        if (!this.atTop && this.atBottom) {
            // This uses the opposite direction to the swipe and anchors on the last held line, so
            // it reaches the other end of the log.
            boolean forward = !this.sortNewestFirst;
            if (this.adapter.getCount() == 0) {
                this.requestLogLines(null, forward);
            } else {
                this.requestLogLines(this.logLines.get(this.adapter.getCount() - 1).getId(), forward);
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only lines with at least one detail open the session form, which receives the line as a
        // Parcelable extra.
        LogLine logLine = this.logLines.get(position);
        if (logLine.getDetails() == null || logLine.getDetails().size() == 0) {
        } else {
            Intent sessionFormActivity = new Intent(this.getActivity(), SessionFormActivity.class);
            sessionFormActivity.putExtra("model", (Parcelable)logLine);
            this.startActivity(sessionFormActivity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(LogLinesResult2 event) {
        // Progress and refresh indicators are stopped for every result; any code other than 200
        // does nothing further.
        this.hideProgress();
        this.refreshLayout.setRefreshing(false);
        if (event.getCode() != 200) {
        } else {
            this.refreshLayout.setRefreshing(false);
            if (event.logLines == null || event.logLines.size() == 0) {
                Toast.makeText(this.getActivity(), R.string.no_new_log, Toast.LENGTH_SHORT).show();
            } else {
                // count is the number of lines actually added; duplicates are skipped.
                int count = 0;
                for (LogLine logLine : event.logLines) {
                    boolean found = false;
                    String id = logLine.getId();
                    Iterator<LogLine> iterator = this.logLines.iterator();
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        LogLine next = iterator.next();
                        if (next.getId().equals(id)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) continue;
                    this.logLines.add(logLine);
                    count++;
                }
                this.sortLogLines(this.logLines);
                this.adapter.notifyDataSetChanged();
                // After the sort, newest-first at the top jumps to row 0. Otherwise the target is
                // count - 1 when at the top, or getCount() - count away from the top; for example,
                // 50 held plus 20 added selects row 50.
                if (this.atTop && this.sortNewestFirst) {
                    this.logView.setSelection(0);
                } else if (this.adapter.getCount() > 0) {
                    if (this.atTop) {
                        this.logView.setSelection(count - 1);
                    } else {
                        this.logView.setSelection(this.adapter.getCount() - count);
                    }
                }
                // The empty-state text is shown only when no lines are held after merging.
                View v = this.noLogView;
                int visibility = View.VISIBLE;
                if (this.adapter.getCount() > 0) {
                    visibility = View.GONE;
                }
                v.setVisibility(visibility);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Returning false for other ids leaves them to the rest of the menu handling.
        if (item.getItemId() != 1) {
            return false;
        } else {
            this.sortNewestFirst = !this.sortNewestFirst;
            int resId = R.drawable.ic_sort_down;
            if (this.sortNewestFirst) {
                resId = R.drawable.ic_sort_up;
            }

            this.register.setIcon(resId);
            // apply() writes in the background, so the choice survives a restart without blocking
            // the UI thread.
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean("SortNewOnTop", this.sortNewestFirst);
            editor.apply();
            this.sortLogLines(this.logLines);
            this.adapter.notifyDataSetChanged();
            // The view jumps to the head of the new order: row 0 for newest first, otherwise the
            // last row.
            if (this.sortNewestFirst) {
                this.logView.setSelection(0);
                return true;
            } else if (this.adapter.getCount() > 0) {
                this.logView.setSelection(this.adapter.getCount() - 1);
                return true;
            } else {
                return true;
            }
        }
    }
}
