/*
 * Shows an alarm object's header and a swipe-refreshable list of its states, grouped into
 * sections. A refresh enqueues AlarmObjectStateIntentService work when the session's functions
 * include "ViewStates". The result arrives as an ObjectStateListResult over EventBus on the main
 * thread, is cached in objectResponse and is drawn by renderStates. The fragment is registered on
 * EventBus only between onResume and onPause. renderStates also redraws the header through a
 * lazily created AlarmHeaderPresenter, and it relies on onCreateView having bound the list and
 * refresh views.
 */
package app.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.ObjectState;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectStateIntentService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.result.ObjectStateListResult;
import app.result.ObjectStateNameComparator;
import app.result.ObjectStateNameOrder;

import app.session.PushPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseActivity;
import base.BaseFragment;

import androidx.core.app.JobIntentService;

public class ObjectDetailsFragment extends BaseFragment {

    public static final int REFRESH_REQUEST_CODE = 0;
    public ListView stateListView;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Last successful result; null until a 200 response arrives, and kept when later responses
     * fail.
     */
    public ObjectStateListResult objectResponse;

    public AlarmHeaderPresenter headerPresenter;

    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshStates();
        }
    };

    public ObjectDetailsFragment() {
        // Results are not kept
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * While no root view exists the details are only stored; the next render shows them.
     */
    @Override
    public final void onAlarmObjectChanged(final AlarmObjectDetails alarmObjectDetails) {
        this.alarmObjectDetails = alarmObjectDetails;
        if (rootView != null) {
            renderStates();
        }
    }

    /**
     * Without the "ViewStates" function no request is sent, and re-rendering the cached data stops
     * the spinner that onResume may have started.
     */
    public final void refreshStates() {
        boolean hasViewStates = false;
        for (String f : PushPreferences.alarmSession.details.getFunctions()) {
            if ("ViewStates".equals(f)) {
                hasViewStates = true;
                break;
            }
        }
        if (!hasViewStates) {
            renderStates();
            return;
        }
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, AlarmObjectStateIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_STATES");
        JobIntentService.enqueueWork(activity, AlarmObjectStateIntentService.class, 1080, intent);
    }


    /**
     * Builds the list in four sections in a fixed order: surveillance states sorted by
     * ObjectStateNameComparator, then states of every other class except config and openclose,
     * then openclose states sorted by ObjectStateNameOrder and flagged true, then config states.
     * Each StateItem gets its index within its own section and that section's header.
     */
    public final void renderStates() {
        swipeRefresh.setRefreshing(false);
        renderHeader();
        // With nothing loaded yet, only the header is shown and the list is hidden.
        if(objectResponse == null){
            stateListView.setVisibility(View.GONE);
            return;
        }
        stateListView.setVisibility(View.VISIBLE);

        // Split states..
        List<StateItem> items = new ArrayList<StateItem>();
        if (objectResponse != null && objectResponse.objectStates != null) {
            List<ObjectState> tmpStates = new ArrayList<>();
            String header;

            for (ObjectState s : objectResponse.objectStates) {
                if ("surveillance".equals(s.getStateClass())) {
                    tmpStates.add(s);
                }
            }
            Collections.sort(tmpStates, new ObjectStateNameComparator());

            if (!tmpStates.isEmpty()) {
                header = getString(R.string.title_object_surveillance_state);
                for (int i = 0; i < tmpStates.size(); i++) {
                    ObjectState s = tmpStates.get(i);
                    StateItem item = new StateItem(s, i, false, header);
                    items.add(item);
                }
            }

            tmpStates = new ArrayList<>();
            for (ObjectState s : objectResponse.objectStates) {
                if (!"config".equals(s.getStateClass()) && !"openclose".equals(s.getStateClass())
                        && !"surveillance".equals(s.getStateClass())) {
                    tmpStates.add(s);
                }
            }
            // Only the second getString result reaches the items; the same holds for the
            // open/close and config headers below.
            header = getString(R.string.no_zone_states);
            header = getString(R.string.details);
            // The index is the position among this section's candidates, so skipped entries leave
            // gaps: if the middle one of three states has neither state nor name, the items get
            // indexes 0 and 2.
            for (int i = 0; i < tmpStates.size(); i++) {
                ObjectState s = tmpStates.get(i);
                if (s.getState() != null || s.getName() != null) {
                    StateItem item = new StateItem(s, i, false, header);
                    items.add(item);
                }
            }

            tmpStates = new ArrayList<>();
            for (ObjectState s : objectResponse.objectStates) {
                if ("openclose".equals(s.getStateClass())) {
                    tmpStates.add(s);
                }
            }
            Collections.sort(tmpStates, new ObjectStateNameOrder());
            header = getString(R.string.no_open_close_states);
            header = getString(R.string.open_close_states);
            for (int i = 0; i < tmpStates.size(); i++) {
                ObjectState s = tmpStates.get(i);
                // The true flag marks only open/close items.
                StateItem item = new StateItem(s, i, true, header);
                items.add(item);
            }

            Objects.requireNonNull(XmobileApplication.config);
            tmpStates = new ArrayList<>();
            for (ObjectState s : objectResponse.objectStates) {
                if ("config".equals(s.getStateClass())) {
                    tmpStates.add(s);
                }
            }

            if (!tmpStates.isEmpty()) {
                header = getString(R.string.no_zone_states);
                header = getString(R.string.clientZones);
                for (int i = 0; i < tmpStates.size(); i++) {
                    ObjectState s = tmpStates.get(i);
                    StateItem item = new StateItem(s, i, false, header);
                    items.add(item);
                }
            }
        }
        // A new adapter replaces the previous one on each render, so the list reflects the latest
        // objectResponse.
        StateAdapter adapter = new StateAdapter(getActivity(), items);
        stateListView.setAdapter(adapter);
    }

    /**
     * Creates the presenter on first use; later calls pass in the current details and refresh the
     * presenter if it is already attached. Attaching again whenever the root view exists re-binds
     * the header view and refreshes once more.
     */
    public final void renderHeader() {
        if (headerPresenter == null) {
            headerPresenter = new AlarmHeaderPresenter((BaseActivity) getActivity(), alarmObjectDetails);
        } else {
            headerPresenter.details = alarmObjectDetails;
            if (headerPresenter.rootView != null) {
                headerPresenter.refreshViews();
            }
        }
        if (rootView != null) {
            headerPresenter.attachHeader((ViewGroup) rootView.findViewById(R.id.alarmobjectheader));
        }
    }

    /**
     * The list and refresh views must be bound here, because renderStates, onPause and onResume
     * use them without null checks.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_object_details, container, false);

        initViews();

        stateListView = (ListView) rootView.findViewById(R.id.stateListView);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(refreshListener);

        return rootView;
    }

    @Override
    public final void onPause() {
        // Stops the spinner and unregisters from EventBus, undoing the registration in onResume.
        super.onPause();
        hideProgress();
        swipeRefresh.setRefreshing(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Activate the receivers
        EventBus.getDefault().register(this);
        // Cached states are shown at once; otherwise the spinner runs and only the header is drawn
        // until a result arrives. Either way a fresh request follows.
        if(objectResponse != null){
            renderStates();
        }
        else{
            swipeRefresh.setRefreshing(true);
            renderHeader();
        }
        refreshStates();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ObjectStateListResult result) {
        swipeRefresh.setRefreshing(false);
        // Non-200 results only stop the spinner; the previously rendered states stay.
        if (result.getCode() == 200) {
            objectResponse = result;
            renderStates();
        }
    }
}
