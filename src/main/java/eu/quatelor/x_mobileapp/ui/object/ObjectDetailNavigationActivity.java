/*
 * Shows one alarm object as tabs over a ViewPager2, with one page for each granted function group.
 * initialize takes a details model from the inherited model field, then from saved state or the
 * intent, together with the object's keys; the pager starts with no pages and swiping turned off.
 * onResume either requests details, with the last known location, or builds the tabs from details
 * it already holds, and createRequest stores returned details and calls updateTabs. updateTabs
 * creates the pages once from the function names in PushPreferences.alarmSession, then rebuilds
 * the tabs, hands the details to the pages, sets the title and shows notifications once. EventBus
 * alarm results received between onResume and onPause put a count badge on the alarms tab.
 */
package eu.quatelor.x_mobileapp.ui.object;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.contacts.ContactsFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import log.alarm.AlarmObjectLogFragment;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.model.ObjectNotificationVO;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.sas.client.R;

import app.core.SessionHost;

import app.schedule.ScheduleFragment;

import app.request.ApiRequest;
import app.request.GetObjectContactTextsRequest;
import app.request.ObjectDetailsRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;

import app.logs.LogLinesFragment;

import app.session.PushPreferences;

import app.objecttest.ObjectTestFragment;

import app.util.LocationHolder;
import app.util.SessionHolder;

import java.util.ArrayList;
import java.util.List;

import app.result.AlarmDetailsResult;
import app.result.AlarmObjectResult;
import app.result.ContactTextsResult;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.valviro.ui.ValviRoPagerFragment;

import v6.ObjectTabListener;

import t6.PagesAdapter;

import d7.ObjectActionsFragment;

import app.alarm.ObjectDetailsFragment;

import alarms.AlarmFragment;

import app.contacts2.ContactPagerFragment;

/**
 * Object detail page, showing the functions of an alarm object as tabs.
 */
public class ObjectDetailNavigationActivity extends base.BaseActivity implements RequestFactory
{
    public static final int DEFAULT_INDEX = 0;
    /**
     * Keys of the shown object, taken from saved state or the intent and saved again in
     * onSaveInstanceState.
     */
    public String authType, authRef, objectRef;
    public int alarmCount;

    /**
     * Null until a model is handed over or restored, or an ObjectDetailsRequest returns one;
     * onResume uses null to decide whether to send that request.
     */
    public AlarmObjectDetails details;

    /**
     * The tab and pager views are only set after ButterKnife.bind in initialize, so they must not
     * be used before it.
     */
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager2 mViewPager;

    /**
     * Adapter providing the pages to the view pager.
     */
    public PagesAdapter pagerAdapter;

    /**
     * Internal list of pages.
     */
    public Fragment[] pages;

    /**
     * Set once notifications have been shown, so later updateTabs calls do not show them again.
     */
    public boolean notificationsShown = false;
    /**
     * Avoid reloading on initial load.
     */
    public boolean initialLoad = true;


    /**
     * Source of location events, provided by the application.
     */
    public LocationHolder locationSource;


    /**
     * Loads the R.layout.activity_object_detail_pager layout.
     */
    @Override
    public final void initialize(Bundle icicle)
    {
        setLayoutWithTitle(R.layout.activity_object_detail_pager, "");
        ButterKnife.bind(this);
        /**
         * Use a detail model handed over to the activity, if any.
         */
        Parcelable m = model;
        // The model field is inherited from the base activity; anything other than
        // AlarmObjectDetails is ignored and details start as null.
        if (m != null && m instanceof AlarmObjectDetails)
        {
            details = (AlarmObjectDetails) m;
        }
        else
        {
            details = null;
        }

        locationSource = ((SessionHost)getApplication()).getLocationHolder();

        // Saved state wins over the intent. Either source may replace the handed-over model with a
        // model of its own.
        if (icicle != null)
        {
            authType = icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE");
            authRef = icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF");
            objectRef = icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF");
            alarmCount = icicle.getInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", 0);
            icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_PAGE_TITLE");
            AlarmObjectDetails model = icicle.getParcelable("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_DETAIL_MODEL");
            if (model != null) details = model;
        }
        else
        {
            final Intent intentIn = getIntent();
            if (intentIn != null)
            {
                Bundle extras = intentIn.getExtras();
                if (extras != null)
                {
                    authType = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE");
                    authRef = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF");
                    objectRef = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF");
                    alarmCount = extras.getInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", 0);
                    extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_PAGE_TITLE");
                    AlarmObjectDetails model = extras.getParcelable("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_DETAIL_MODEL");
                    if (model != null) details = model;

                }
            }
        }

        // An empty page array marks the tabs as not yet built; updateTabs and onResume both test
        // for length zero.
        pages = new Fragment[]{};

        mTabLayout.setVisibility(TabLayout.VISIBLE);
        // Tab selections are reported to an ObjectTabListener given this activity.
        mTabLayout.addOnTabSelectedListener(new ObjectTabListener(this));
        pagerAdapter = new PagesAdapter(this, pages);
        mViewPager.setAdapter(pagerAdapter);
        // User swiping is turned off, so pages do not change by a swipe gesture.
        mViewPager.setUserInputEnabled(false);
    }

    /**
     * Exact, case-sensitive match against the session's function names; it reads the session and
     * its details without checking them for null.
     */
    public final boolean hasFunction(String functionName)
    {
        for (String f : PushPreferences.alarmSession.details.getFunctions())
        {
            if (functionName.equals(f))
            {
                return true;
            }
        }
        return false;
    }




    /**
     * Fills the pages on first use, based on the object's functions, and rebuilds the tabs from them.
     */
    public final void updateTabs()
    {
        // Pages are created only on the first call; later calls keep the same fragments and only
        // rebuild the tabs, details and title. For example, functions "CancelAlarm" and
        // "Teststate" give the details, alarms and actions pages, in that order.
        if (pages.length == 0) {
            final ArrayList<Fragment> pageItems = new ArrayList<>();
            pageItems.add(new ObjectDetailsFragment());

            if(hasFunction("CancelAlarm"))
            {
                pageItems.add(new AlarmFragment());
            }
            if(hasFunction("LogLines"))
            {
                pageItems.add(new AlarmObjectLogFragment());
            }
            // Contacts, overtime, test and lone worker share one actions page, which appears if any of them is
            // granted.
            if (hasFunction("Contactlist-view") ||
                    hasFunction("Contactlist-edit") ||
                    hasFunction("Overtime") ||
                    hasFunction("Teststate") ||
                    hasFunction("Monitor")
            )
            {
                pageItems.add(new ObjectActionsFragment());
            }
            // The session forms of a mobile patrol object (the tab's title and icon are mapped below).
            if (hasFunction("MobilePatrol"))
            {
                pageItems.add(new LogLinesFragment());
            }

            // The adapter receives the new array and is told its data changed so the pager shows
            // the pages.
            pages = pageItems.toArray(new Fragment[pageItems.size()]);
            pagerAdapter.pages = pages;
            pagerAdapter.notifyDataSetChanged();

        }
        //Clear the tab view and re-create it.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < pages.length; i++) {
            //Create the new Tabs from the given page array.
            final TabLayout.Tab newTab = mTabLayout.newTab();
            // Title and icon are chosen by the page's class; a page of any other class gets no
            // title and the default alarm icon.
            String pageTitle = null;
	        if (pages != null && i < pages.length) {
                if (pages[i] instanceof ObjectDetailsFragment) {
                        pageTitle = getString(R.string.function_state);
                } else if (pages[i] instanceof ValviRoPagerFragment) {
                        pageTitle = getString(R.string.function_monitor);
                } else if (pages[i] instanceof AlarmObjectLogFragment) {
                        pageTitle = getString(R.string.function_log);
                } else if (pages[i] instanceof ObjectTestFragment) {
                        pageTitle = getString(R.string.function_test);
                } else if (pages[i] instanceof LogLinesFragment) {
                        pageTitle = getString(R.string.function_session_forms);
                } else if (pages[i] instanceof ScheduleFragment) {
                        pageTitle = getString(R.string.function_overtime);
                } else if (pages[i] instanceof AlarmFragment) {
                        pageTitle = getString(R.string.function_alarms);
                } else if (pages[i] instanceof ContactPagerFragment) {
                        pageTitle = getString(R.string.function_contacts);
                } else if (pages[i] instanceof ContactsFragment) {
                        pageTitle = getString(R.string.function_contacts);
                } else if (pages[i] instanceof ContactPagerFragment) {
                        pageTitle = getString(R.string.function_contacts);
                } else if (pages[i] instanceof ContactsFragment) {
                        pageTitle = getString(R.string.function_contacts);
                } else if (pages[i] instanceof ObjectActionsFragment) {
                    pageTitle = getString(R.string.function_actions);
                }
            }
            newTab.setText(pageTitle);
            int icon = R.drawable.ic_alarm;
            if (pages != null && i < pages.length) {
                if (pages[i] instanceof ObjectDetailsFragment) {
                    icon = R.drawable.cl_home;
                } else if (pages[i] instanceof ValviRoPagerFragment) {
                    icon = R.drawable.function_valviro;
                } else if (pages[i] instanceof AlarmObjectLogFragment) {
                    icon = R.drawable.function_log;
                } else if (pages[i] instanceof ObjectTestFragment) {
                    icon = R.drawable.function_test;
                } else if (pages[i] instanceof LogLinesFragment) {
                    icon = R.drawable.function_svforms;
                } else if (pages[i] instanceof ScheduleFragment) {
                    icon = R.drawable.function_overtime;
                } else if (pages[i] instanceof AlarmFragment) {
                    icon = R.drawable.function_alarms;
                } else if (pages[i] instanceof ObjectActionsFragment) {
                    icon = R.drawable.function_actions;
                } else if (pages[i] instanceof ContactPagerFragment || pages[i] instanceof ContactsFragment ||
                        pages[i] instanceof ContactPagerFragment || pages[i] instanceof ContactsFragment) {
                    icon = R.drawable.function_contacts;
                }
            }
            newTab.setIcon(icon);
            // The tag holds the page index, matching the tab to the page at the same position.
            newTab.setTag(i);
            // After removeAllTabs the count is zero only for the first tab added, so that tab is
            // the one selected.
            mTabLayout.addTab(newTab, mTabLayout.getTabCount() == 0);
        }

        // Every page that is a BaseFragment receives the current details, which may be null.
        for(Fragment page:pages)
        {
            if (page instanceof BaseFragment)
            {
                ((BaseFragment) page).setObjectDetails(details);
            }
        }

        if (details != null)
        {
            String pageTitle = getResources().getString(R.string.cl) + details.getReference();
            if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null)
            {
                TextView titleText = ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title));
                if (titleText != null)
                {
                    titleText.setText(pageTitle);
                }
            }
            else if (getSupportActionBar() != null)
            {
                getSupportActionBar().setTitle(pageTitle);
            }

        }
        /**
         * Only triggers this for a single time when notifications are available, will ensure they are not shown again.
         */
        if (details != null && !notificationsShown) {
            notificationsShown = true;
            //this will trigger actual viewing of the notifications.
            showNotifications(details.getNotifications());
        }

    }

    /**
     * Shows the first notification and removes it from the list; its OK button calls this method
     * again with the rest, so the notifications appear one dialog at a time. A null or empty list
     * shows nothing, and a dialog closed without OK ends the chain.
     */
    public final void showNotifications(final List<ObjectNotificationVO> notificationList)
    {
        if (notificationList != null && !notificationList.isEmpty())
        {
            ObjectNotificationVO notify = notificationList.get(0);
            notificationList.remove(notify);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ObjectDetailNavigationActivity.this);
            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setMessage(notify.getText());
            alertDialogBuilder.setPositiveButton(R.string.notifyOk, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
                    showNotifications(notificationList);
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    public final ApiRequest createRequest(final ApiRequest event)
    {
        // True for any returned ObjectDetailsRequest, whatever its outcome.
        boolean success = event instanceof ObjectDetailsRequest;

        if (event instanceof GetObjectContactTextsRequest)
        {
            ContactTextsResult result = ((GetObjectContactTextsRequest) event).result;
            if (SessionHolder.instance == null)
            {
                // The holder is created on first use, then its contact texts are replaced with the
                // latest result.
                SessionHolder.instance = new SessionHolder();
            }
            SessionHolder.instance.contactTexts = result;
        }

        if (success)
        {
            // Assumes the result is an AlarmDetailsResult; a result without details keeps the ones
            // already held.
            AlarmDetailsResult result = (AlarmDetailsResult)event.result;
            AlarmObjectDetails alarmObject = result.alarmObjectDetails;
            if (alarmObject != null)
            {
                details = alarmObject;
            }
            // Tabs are built even when details are still null; the pages then receive null, and
            // the title and notifications wait for a later call with details.
            updateTabs();
            if (initialLoad)
            {
                initialLoad = false;
            }
        }
        return null;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Pairs with the registration at the end of onResume, so onResult only runs while the
        // screen is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onResult(AlarmObjectResult result)
    {
        // Only a 200 result changes the badge; without an alarm object the count is 0.
        if (result.getCode() == 200)
        {
            final AlarmObjectOverview alarmObject = result.alarmObject;
            int count = 0;
            if (alarmObject != null)
            {
                count = alarmObject.getAlarmCount();
            }
            // Looks up the first alarms page; since tabs are added in page order, its index is
            // also the index of its tab. Without an alarms page nothing changes.
            int key = -1;
            if (pages != null)
            {
                for (int i = 0; i < pages.length; i++)
                {
                    if (pages[i] instanceof AlarmFragment)
                    {
                        key = i;
                        break;
                    }
                }
                if (key == -1)
                {
                    //no alarm page found.
                    return;
                }
                TabLayout.Tab t = (key >= 0 ? mTabLayout.getTabAt(key) : null);
                if (t != null)
                {
                    // A count of 3 shows a badge reading 3; a count of 0 removes the badge.
                    if (count==0) {
                        //Remove the badge from the tab.
                        t.removeBadge();
                    }
                    else
                    {
                        t.getOrCreateBadge().setNumber(count);
                    }
                }
            }
        }
    }

    /**
     * Requests the object details if they have not been loaded yet.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        // Details from the intent or saved state skip the request; the tabs are then built from
        // them here.
        if (details == null)
        {
            String authType2 = authType;
            String authRef2 = authRef;
            String objectRef2 = objectRef;
            int alarmCount = this.alarmCount;
            Location currentPosition = locationSource.lastLocation;

            Position posModel= null;
            if (currentPosition != null)
            {
                posModel = new Position();
                posModel.setLat(""+currentPosition.getLatitude());
                posModel.setLon(""+currentPosition.getLongitude());
            }
            ObjectDetailsRequest objReq = new ObjectDetailsRequest(authType2,authRef2,objectRef2, alarmCount, posModel);
            RequestDispatcher disp = new RequestDispatcher(this);
            disp.start(objReq, true);
        }
        else
        {
            // Only the first resume with details builds the tabs; later resumes leave the existing
            // tabs in place.
            if (pages.length == 0)
            {
                updateTabs();
            }
            if (initialLoad)
            {
                initialLoad = false;
            }
        }

        // Registered on each resume to match the unregistration in onPause.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the object's keys and details for a recreated screen, under the keys initialize reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE", authType);
        outState.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF", authRef);
        outState.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF", objectRef);
        outState.putInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", alarmCount);
        // Because the details are saved as well, a recreated screen restores them in initialize
        // and builds its tabs in onResume without a new request.
        outState.putParcelable("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_DETAIL_MODEL", details);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }



}
