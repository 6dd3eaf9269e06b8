/*
 * Shows one alarm object as a header above a grid of function tiles. initialize reads the object's
 * keys from saved state or intent extras, renders an empty header and binds the grid adapter to
 * the functions list. onResume sends an ObjectDetailsRequest, with the last known location, while
 * no details are loaded, and otherwise a PermissionOverviewRequest. createRequest gets the
 * dispatched requests back: contact texts go into SessionHolder, and returned details refresh the
 * header, title, tiles and notification dialogs before permissions are requested again. Tiles
 * depend on the function names in PushPreferences.alarmSession, and EventBus alarm results
 * received between onResume and onPause update the alarms tile's count.
 */
package eu.quatelor.x_mobileapp.ui.object;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.model.ObjectNotificationVO;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.sas.client.R;

import app.core.SessionHost;

import app.request.ApiRequest;
import app.request.GetObjectContactTextsRequest;
import app.request.ObjectDetailsRequest;
import app.request.PermissionOverviewRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;

import app.session.AlarmSession;
import app.session.PushPreferences;

import app.util.LocationHolder;
import app.util.SessionHolder;

import app.alarm.AlarmHeaderPresenter;

import java.util.ArrayList;
import java.util.List;

import app.result.AlarmDetailsResult;
import app.result.AlarmObjectResult;
import app.result.ContactTextsResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher activity for alarm object details. This activity displays the grid view
 * of alarm object functions as well as the alarm object header.
 */
public class ObjectDetailHomeActivity extends base.BaseActivity implements RequestFactory
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Adapter used for displaying the object function grid.
     */
    public v6.FunctionGridAdapter adapter;

    /**
     * Internal function list, defaults so that we don't get an NPE
     */
    public final ArrayList<v6.FunctionItem> functions = new ArrayList<>();

    /**
     * Avoid reloading on initial load.
     */
    public boolean firstLoad = true;

   /**
    * Source of location events, provided by the application.
    */
    public LocationHolder locationSource;


    /**
     * Keys of the shown object, filled by initialize, kept by onSaveInstanceState and passed into
     * every ObjectDetailsRequest; they stay null when neither saved state nor extras hold them.
     */
    public String authType, authRef, objectRef;

    /**
     * Defaults to 0 when the key is absent.
     */
    public int alarmCount;

    /**
     * Null until an ObjectDetailsRequest returns non-null details; onResume uses null to choose
     * between loading details and refreshing permissions.
     */
    public AlarmObjectDetails details;

    /**
     * Created by the first updateHeader call and reused afterwards.
     */
    public AlarmHeaderPresenter headerController;

    /////////////////////////////////////////////////////////////////////////
    // Initialisation
    /////////////////////////////////////////////////////////////////////////

    /**
     * Loads the R.layout.activity_object_details_launcher layout.
     */
    @Override
    public final void initialize(Bundle icicle)
    {
        setLayoutWithTitle(R.layout.activity_object_details_launcher, "");
        ButterKnife.bind(this);

        // The application object must implement SessionHost, otherwise this cast throws.
        locationSource = ((SessionHost)getApplication()).getLocationHolder();

        final Intent intentIn = getIntent();

        // Saved state takes priority over the intent; both use the same keys that
        // onSaveInstanceState writes, so a recreated screen shows the same object.
        if (icicle != null)
        {
            authType = icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE");
            authRef = icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF");
            objectRef = icicle.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF");
            alarmCount = icicle.getInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", 0);
        }
        else
        {
            if (intentIn != null)
            {
                Bundle extras = intentIn.getExtras();
                if (extras != null)
                {
                    authType = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE");
                    authRef = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF");
                    objectRef = extras.getString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF");
                    alarmCount = extras.getInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", 0);
                }
            }
        }

        /**
         * Render the empty header initially, this should get replaced with actual data soon after which will auto-
         * matically populate when available.
         */
        updateHeader();
        // The adapter starts on the shared functions list, which is empty until details arrive and
        // gridViewAutoSetup fills it.
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new v6.FunctionGridAdapter(this, functions);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new v6.FunctionClickListener(this));
    }

    /**
     * Exact, case-sensitive match against the session's function names; it returns false while
     * there is no session or the session has no details yet.
     */
    public final boolean hasFunction(String functionName)
    {
        AlarmSession session = PushPreferences.alarmSession;
        if (session != null && session.details != null)
        {
            for (String f : session.details.getFunctions())
            {
                if (functionName.equals(f))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a PermissionOverviewRequest rather than a details request; when it comes back,
     * createRequest does nothing for it, as it is neither a details nor a contact texts request.
     */
    public final void requestDetails()
    {
        //Request freshly loaded user permissions list before starting anything:
        PermissionOverviewRequest req = new PermissionOverviewRequest();
        RequestDispatcher reqDispatcher = new RequestDispatcher(this);
        reqDispatcher.start(req, false);

        if (firstLoad)
        {
             firstLoad = false;
        }
    }

    /**
     * Shows the first notification and removes it from the list; its OK button calls this method
     * again with the shortened list, so three notifications appear as three dialogs in turn. A
     * null or empty list shows nothing, and a dialog closed without OK ends the chain.
     */
    public final void showNotifications(final List<ObjectNotificationVO> notificationList)
    {
        if (notificationList != null && !notificationList.isEmpty())
        {
            ObjectNotificationVO notify = notificationList.get(0);
            notificationList.remove(notify);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ObjectDetailHomeActivity.this);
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

    /////////////////////////////////////////////////////////////////////////
    // Interface Rendering
    /////////////////////////////////////////////////////////////////////////

    /**
     * Render the header, the details are optional and will be null until they are loaded.
     */
    public final void updateHeader()
    {
        // The controller is created once; later calls pass it the new details and refresh it only
        // when it already has a root view.
        if (headerController == null)
        {
            headerController = new AlarmHeaderPresenter(this, details);
        }
        else
        {
            headerController.details = details;

            if (headerController.rootView != null)
            {
                headerController.refreshViews();
            }
        }
        // The header is attached to the alarmobjectheader container on each call, the first as
        // well as later ones.
        headerController.attachHeader((ViewGroup) findViewById(R.id.alarmobjectheader));
    }


    /////////////////////////////////////////////////////////////////////////
    // Activity lifecycle
    /////////////////////////////////////////////////////////////////////////

    /**
     * Requests the object details if they have not been loaded yet, otherwise
     * refreshes the permission overview.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        if (details == null)
        {
            String authType2 = authType;
            String authRef2 = authRef;
            String objectRef2 = objectRef;
            int alarmCount = this.alarmCount;
            // Position is optional: without a known location the request carries null.
            Location currentPosition = locationSource.lastLocation;

            Position posModel= null;
            if (currentPosition != null)
            {
                posModel = new Position();
                // Coordinates are sent as decimal strings through string concatenation, e.g. a
                // latitude of 52.5 becomes "52.5".
                posModel.setLat(""+currentPosition.getLatitude());
                posModel.setLon(""+currentPosition.getLongitude());
            }
            ObjectDetailsRequest objReq = new ObjectDetailsRequest(authType2,authRef2,objectRef2, alarmCount, posModel);
            RequestDispatcher disp = new RequestDispatcher(this);
            disp.start(objReq, true);
        }
        else
        {
            requestDetails();
        }

        // Registered on every resume and unregistered in onPause, so onResult only runs while the
        // screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the object's keys for a recreated screen, under the keys initialize reads.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_TYPE", authType);
        outState.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_AUTH_REF", authRef);
        outState.putString("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_OBJECT_REF", objectRef);
        // Details are not saved here, so a recreated screen starts with null details and loads
        // them again in onResume.
        outState.putInt("eu.quatelor.x_mobileapp.ui.object.detailpager.PARAM_EXTRA_ALARM_COUNT", alarmCount);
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

    @Override
    public final void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final ApiRequest createRequest(final ApiRequest event)
    {
        // Only the request type is checked; the flag is true for any returned
        // ObjectDetailsRequest, whatever its outcome.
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
            // Assumes an ObjectDetailsRequest always carries an AlarmDetailsResult; a result
            // without details keeps the previously loaded ones.
            AlarmDetailsResult result = (AlarmDetailsResult)event.result;
            AlarmObjectDetails alarmObject = result.alarmObjectDetails;
            if (alarmObject != null)
            {
                details = alarmObject;
            }
            // The header is refreshed even if details are still null, in which case the title,
            // tiles and notifications are skipped.
            updateHeader();
            if (details != null)
            {
                // The title reference comes from the loaded details.
                String objectRefText = getResources().getString(R.string.cl) + details.getReference();
                // With a custom action bar view the title goes into its action_bar_title text
                // view; otherwise the plain action bar title is used.
                if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null)
                {
                    TextView titleText = ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title));
                    if (titleText != null)
                    {
                        titleText.setText(objectRefText);
                    }
                }
                else if (getSupportActionBar() != null)
                {
                    getSupportActionBar().setTitle(objectRefText);
                }

                gridViewAutoSetup();
            }
            if (details != null)
            {
                // Notifications are shown each time details arrive, so a repeated details request
                // shows whatever the new details still hold.
                showNotifications(details.getNotifications());
            }
            // After the details, a fresh permission overview is requested.
            requestDetails();
        }
        return null;
    }

    /**
     * Rebuilds the tiles from the session's functions: the state tile always comes first, then
     * alarms, overtime, contacts, test and log in that order for each granted function. For
     * example, functions "Overtime" and "LogLines" give state, overtime and log tiles; contacts
     * appear for either the view or the edit right.
     */
    private void gridViewAutoSetup()
    {
        // Cleared first so that a second load does not duplicate the tiles.
        functions.clear();

        ArrayList<v6.FunctionItem> list = new ArrayList<>();

        list.add(new v6.FunctionItem(getString(R.string.function_state), R.drawable.cl_home));

        if(hasFunction("CancelAlarm"))
        {
            list.add(new v6.FunctionItem(getString(R.string.function_alarms), R.drawable.function_alarms));
        }
        if(hasFunction("Overtime"))
        {
            list.add(new v6.FunctionItem(getString(R.string.function_overtime), R.drawable.function_overtime));
        }
        if(hasFunction("Contactlist-view") || hasFunction("Contactlist-edit"))
        {
            list.add(new v6.FunctionItem(getString(R.string.function_contacts), R.drawable.function_contacts));
        }
        if(hasFunction("Teststate"))
        {
            list.add(new v6.FunctionItem(getString(R.string.function_test), R.drawable.function_test));
        }
        if(hasFunction("LogLines"))
        {
            list.add(new v6.FunctionItem(getString(R.string.function_log), R.drawable.function_log));
        }

        // The adapter is given the new list while the functions field gets the same items, so both
        // lists share the tile objects that onResult later updates.
        functions.addAll(list);
        adapter.items = list;
        adapter.notifyDataSetChanged();

    }

    @SuppressWarnings("unused")
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onResult(AlarmObjectResult result)
    {
        // Only a 200 result changes counts; without an alarm object the count is 0.
        if (result.getCode() == 200)
        {
            final AlarmObjectOverview alarmObject = result.alarmObject;
            int count = 0;
            if (alarmObject != null)
            {
                count = alarmObject.getAlarmCount();
            }

            for (v6.FunctionItem f : functions)
            {
                // The alarms tile is found by comparing its title with the localized alarms title,
                // ignoring case; only the first match is updated, and if none exists the grid is
                // just redrawn unchanged.
                if (f.title.equalsIgnoreCase(getString(R.string.function_alarms)))
                {
                    f.count= count;
                    break;
                }
            }
            // Points the adapter back at the functions list, which holds the same tile objects as
            // the list set by gridViewAutoSetup.
            adapter.items = functions;
            adapter.notifyDataSetChanged();
        }
    }


}
