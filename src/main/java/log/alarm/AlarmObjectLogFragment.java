/*
 * Shows an alarm object's log as a list that grows by pages requested through LogIntentService and
 * merged when a LogLinesResult arrives on the EventBus. onCreateView builds the list, the adapter
 * and the refresh control, and reads the saved sort direction. onResume registers for results and
 * requests the newest page when nothing is loaded, and onPause unregisters. A swipe refresh or a
 * scroll that stops at the top requests lines from the first line's id. A scroll that stops at the
 * bottom requests lines from the last line's id in the opposite direction. Each result is
 * deduplicated by id, resorted with sortLogs and scrolled so the reader keeps their place;
 * logLines is the adapter's own list, so every change to it is followed by notifyDataSetChanged.
 */
package log.alarm;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.LogIntentService;
import eu.quatelor.x_mobileapp.ui.object.log.AlarmObjectLogDetailActivity;

import java.util.ArrayList;
import java.util.Collections;

import base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.session.PushPreferences;
import app.result.LogLinesResult;
import androidx.preference.PreferenceManager;

public class AlarmObjectLogFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{

    public static final int firstIndex = 0;
    /**
     * Backing list handed to the adapter, kept in display order by sortLogs after every merge or
     * toggle.
     */
    public ArrayList<LogLine> logLines;
    public LogLineAdapter adapter;

    /**
     * Set by onScroll and read when scrolling stops or a result arrives, to choose which page to
     * load and where to scroll.
     */
    public boolean atTop;
    public boolean atBottom;

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public TextView emptyView;

    public MenuItem sortMenuItem;

    public SharedPreferences preferences;

    /**
     * True puts the newest lines on top; saved under "SortNewOnTop" and defaulting to true when
     * nothing is saved.
     */
    public boolean sortNewestFirst;

    /**
     * The request is asynchronous: the lines come back later through onResult, not as a return
     * value.
     */
    public final void loadLogPage(String fromId, boolean forward)
    {
        if (fromId != null)
        {
            // Requests a page of 70 lines starting after id fromId, or the newest page when fromId is null;
            // "forward" or "back" follows the current sort direction.
            LogIntentService.startGetLog(getActivity(), 70, fromId, forward ? "forward" : "back");
        }
        else
        {
            LogIntentService.startGetLog(getActivity(), 70, null, forward ? "forward" : "back");
        }
    }

    /**
     * Used for swipe refresh and for reaching the top: with an empty adapter it asks for the first
     * page, otherwise it passes the id at index 0 with the current sort direction.
     */
    public final void loadLatestLogs()
    {
        if (adapter.getCount() == 0)
        {
            loadLogPage(null, sortNewestFirst);
        }
        else
        {
            loadLogPage(logLines.get(0).getId(), sortNewestFirst);
        }
    }

    // Sorts by the number after the first dot of each id; falls back to timestamps if that fails
    public final void sortLogs(ArrayList<LogLine> logLines)
    {
        // The ascending sort gets reversed exactly when newest-first is on.

        try
        {
            // Each id containing a dot gets the integer after its first dot as its order, e.g.
            // "abc.42" gives 42; ids without a dot keep whatever order they already had.
            for (LogLine l : logLines)
            {
                String id = l.getId();
                int firstDotIndex = id.indexOf(".");

                if (firstDotIndex != -1)
                {
                    // parseInt throws on a suffix such as "12.3" or "x", which jumps to the
                    // timestamp fallback; orders already set on earlier lines stay set.
                    int order = Integer.parseInt(id.substring(firstDotIndex + 1));
                    l.setOrder(order);
                }
            }

            Collections.sort(logLines, new OrderComparator());

            if (sortNewestFirst)
            {
                Collections.reverse(logLines);
            }
        }
        catch (Exception ex)
        {
            // Any failure in the fallback is ignored and the list keeps the order it has.
            try
            {
                Collections.sort(logLines, new TimeStampComparator());

                if (sortNewestFirst)
                {
                    Collections.reverse(logLines);
                }
            }
            catch (Exception ex1)
            {
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Item id 1 is the sort toggle that onOptionsItemSelected handles; the title is only the text shown in the
        // overflow menu.
        sortMenuItem = menu.add(Menu.NONE, 1, 0, getString(R.string.menu_about));
        sortMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The icon shows the current direction; onOptionsItemSelected swaps it on each toggle.
        sortMenuItem.setIcon(sortNewestFirst ? R.drawable.ic_sort_up : R.drawable.ic_sort_down);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.alarmobjectlog, container, false);

        initViews();

        PushPreferences.alarmSession.details.getReference();

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        sortNewestFirst = preferences.getBoolean("SortNewOnTop", true);

        refreshLayout = rootView.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadLatestLogs();
            }
        });

        listView = rootView.findViewById(R.id.loglines);

        emptyView = rootView.findViewById(R.id.no_log);
        emptyView.setVisibility(View.GONE);

        // A new list is made each time the view is created, so onResume finds it empty and
        // requests a page again.
        logLines = new ArrayList<>();
        adapter = new LogLineAdapter(getActivity(), logLines);

        listView.setAdapter(adapter);

        if (adapter.getCount() > 0 && !sortNewestFirst)
        {
            listView.setSelection(adapter.getCount() - 1);
        }

        // With scroll loading off, atTop and atBottom are never updated, so after the first page
        // only the swipe refresh loads more lines.
        if (!PushPreferences.alarmSession.scrollLoadingDisabled)
        {
            listView.setOnScrollListener(this);
        }

        listView.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case 1:
                // Toggling flips the direction, saves it and resorts the lines already loaded,
                // without a new request.
                sortNewestFirst = !sortNewestFirst;

                sortMenuItem.setIcon(sortNewestFirst ? R.drawable.ic_sort_up : R.drawable.ic_sort_down);

                preferences.edit().putBoolean("SortNewOnTop", sortNewestFirst).apply();

                sortLogs(logLines);
                adapter.notifyDataSetChanged();

                // Jumps to the newest line: index 0 when newest-first, otherwise the last index.
                if (sortNewestFirst)
                {
                    listView.setSelection(0);
                }
                else
                {
                    if (adapter.getCount() > 0)
                    {
                        listView.setSelection(adapter.getCount() - 1);
                    }
                }

                return true;
        }

        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);

        hideProgress();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Registration is paired with the unregister in onPause, so results that arrive while
        // paused are not delivered here.
        EventBus.getDefault().register(this);

        // Only an empty list triggers a load, so returning to the screen keeps the earlier lines
        // without fetching them again.
        if (logLines == null || logLines.size() == 0)
        {
            showProgress();
            loadLogPage(null, sortNewestFirst);
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        LogLine ll = logLines.get(position);
        // Only lines with at least one detail open the detail screen, matching the arrow the
        // adapter shows on such rows.
        if (ll.getDetails() != null && ll.getDetails().size() != 0)
        {
            Intent intent = new Intent(getActivity(), AlarmObjectLogDetailActivity.class);
            // The cast requires the LogLine to be Parcelable, otherwise it throws
            // ClassCastException.
            intent.putExtra("model", (Parcelable) ll);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(LogLinesResult result)
    {
        // Called before the status check, so the progress and the refresh spinner also stop when a
        // request fails.
        hideProgress();
        refreshLayout.setRefreshing(false);

        if (result.getCode() == 200)
        {
            int newLogLineCount = 0;

            if (result.logLines.size() != 0)
            {
                // Duplicates are found by a linear scan per incoming line, so merging n lines into
                // m loaded ones takes up to n×m id comparisons.
                for (LogLine ll : result.logLines)
                {
                    String id = ll.getId();

                    boolean found = false;

                    for (LogLine l : logLines)
                    {
                        if (l.getId().equals(id))
                        {
                            found = true;
                            break;
                        }
                    }

                    if (!found)
                    {
                        logLines.add(ll);
                        newLogLineCount++;
                    }
                }

                sortLogs(logLines);
                adapter.notifyDataSetChanged();

                // At the top in newest-first order the new lines sort to index 0, so selecting 0
                // shows them directly.
                if (atTop && sortNewestFirst)
                {
                    listView.setSelection(0);
                }
                else
                {
                    if (adapter.getCount() > 0)
                    {
                        // newLogLineCount counts only the lines actually added, not the skipped
                        // duplicates.
                        if(atTop){
                            listView.setSelection(newLogLineCount - 1);
                        }else{
                            // Not at the top, the new lines sit at the end: with 75 lines after
                            // merging and 5 new, index 70 selects the first new line.
                            listView.setSelection(adapter.getCount() - newLogLineCount);
                        }

                    }
                }

                // The empty view changes only when the result carried lines; an empty result shows
                // a toast instead.
                emptyView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
            else
            {
                Toast.makeText(getActivity(), R.string.no_new_log, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (listView == null)
        {
            refreshLayout.setEnabled(false);
            return;
        }

        // lastitem is one past the last visible index, e.g. first row 60 with 10 visible and 70 in
        // total gives 70, so atBottom is true.
        int lastitem = firstVisibleItem + visibleItemCount;

        atTop = (firstVisibleItem == 0);
        atBottom = (lastitem == totalItemCount);

        // A first child scrolled partly out of view has a negative top, so refresh is enabled only
        // while row 0 is fully shown.
        int top = (listView == null || listView.getChildCount() == 0) ? 0 :
                listView.getChildAt(0).getTop();

        refreshLayout.setEnabled(firstVisibleItem == 0 && top >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch (scrollState)
        {
            case SCROLL_STATE_IDLE:
                // Loading happens only when scrolling stops, and the top check wins when the whole
                // list fits on screen and both flags are true.
                if (atTop)
                {
                    loadLatestLogs();
                }
                else if (atBottom)
                {

                    // Paging from the bottom runs opposite to loadLatestLogs, since the last line
                    // is the oldest when newest-first.
                    boolean forward = !sortNewestFirst;

                    if (adapter.getCount() == 0)
                    {
                        loadLogPage(null, forward);
                    }
                    else
                    {
                        loadLogPage(logLines.get(adapter.getCount() - 1).getId(), forward);
                    }
                }

                break;
        }
    }

}
