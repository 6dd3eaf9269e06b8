package app.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcelable;

import androidx.core.app.JobIntentService;

import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.model.UserActionTimeVO;
import eu.dorrivik.service2.model.UserActionVO;
import eu.dorrivik.service2.response.GetUserActionsResponse;
import eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService;

import java.util.ArrayList;
import java.util.List;

import app.result.UserActionEvent;
import app.result.UserActionsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class which keeps track of open user actions
 */
public final class UserActionManager {
    /**
     * Shared holder of the last loaded user actions and of the listeners notified about loading
     * and starting them.
     */
    public static UserActionManager instance;

    public ArrayList<UserActionVO> actions = new ArrayList<>();

    public ArrayList listeners;

    public Location lastLocation;

    /**
     * Returns the singleton instance of this class
     *
     * @return UserActionManager instance
     */
    public static UserActionManager getInstance() {
        // The instance subscribes to EventBus once, on first creation, and stays registered; both
        // onResult handlers run on the main thread.
        if (instance == null) {
            instance = new UserActionManager();
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /**
     * Maps an action type, ignoring case: monitoring gives 1, call 2, emergency 3, and a null or
     * any other type gives 4.
     */
    public final int typeCode(final UserActionVO item) {
        final int ret;

        if (item.getType() == null) {
            return 4;
        }

        if (item.getType().equalsIgnoreCase("monitoring")) {
            ret = 1;
        } else if (item.getType().equalsIgnoreCase("call")) {
            ret = 2;
        } else if (item.getType().equalsIgnoreCase("emergency")) {
            ret = 3;
        } else {
            ret = 4;
        }

        return ret;
    }

    public final void fetchUserActions(final Context context) {
        final Intent intent = new Intent(context, UserActionIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.action.ACTION_GET_USER_ACTIONS");
        // Both requests use job id 1199. JobIntentService expects one job id per service class, so
        // the id must stay the same here and in startUserAction.
        JobIntentService.enqueueWork(context, UserActionIntentService.class, 1199, intent);
    }

    /**
     * Local callback which is getting triggered if the load of user actions has finished. If the load has been
     * successful, all open user actions are stored in this class.
     *
     * @param event event received from REST call
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(final UserActionsEvent event) {
        try {
            final int code = event.getCode();
            // Any code other than 200 is reported as a load error, and actions keep their previous
            // contents.
            if (code != 200) {
                // Handle errors
                if (listeners != null) {
                    // The size is read once before the loop; null entries are skipped.
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        final UserActionListener listener = (UserActionListener) listeners.get(i);
                        if (listener != null) {
                            listener.onLoadError(event);
                        }
                    }
                }
            } else {
                // Reset current action list
                GetUserActionsResponse response = event.response;

                // The previous list is emptied in place. When the response carries actions, the
                // field then points to the response's list; otherwise it stays empty.
                actions.clear();
                if (response.getActions() != null) {
                    actions = response.getActions();
                }

                // Notify all listeners
                if (listeners != null) {
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        final UserActionListener listener = (UserActionListener) listeners.get(i);
                        if (listener != null) {
                            listener.onLoadSuccess(actions);
                        }
                    }
                }
            }
        } catch (final Exception ignore) {
            // Exceptions, including one from a null response, are swallowed here; listeners not
            // reached by then get no callback.
            ;
        }
    }

    /**
     * Local callback which is getting triggered if a user action has been started.
     *
     * @param event event received from REST call
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(final UserActionEvent event) {
        try {
            final int code = event.getCode();
            if (code != 200) {
                if (listeners != null) {
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        final UserActionListener listener = (UserActionListener) listeners.get(i);
                        if (listener != null) {
                            listener.onStartError(event);
                        }
                    }
                }
            } else {
                if (listeners != null) {
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        final UserActionListener listener = (UserActionListener) listeners.get(i);
                        if (listener != null) {
                            listener.onStartSuccess(event);
                        }
                    }
                }
            }
        } catch (final Exception ignore) {
            // Exceptions are swallowed here as well; listeners after one that throws are not
            // notified.
            ;
        }
    }

    /**
     * Returns a new list of the current actions whose typeCode equals code, or an empty list if
     * there are none.
     */
    public final ArrayList getActionsByType(final int code) {
        final ArrayList all = new ArrayList();

        if (actions == null || actions.size() == 0) {
            return all;
        }

        for (int i = 0; i < actions.size(); ++i) {
            final UserActionVO item = actions.get(i);

            if (typeCode(item) == code) {
                all.add(item);
            }
        }

        return all;
    }

    /**
     * Applies the same filter to the given list; every element must be a UserActionVO.
     */
    public final ArrayList filterByType(final int code, final List userActions) {
        final ArrayList all = new ArrayList();

        if (userActions == null || userActions.size() == 0) {
            return all;
        }

        for (int i = 0; i < userActions.size(); ++i) {
            final UserActionVO item = (UserActionVO) userActions.get(i);

            if (typeCode(item) == code) {
                all.add(item);
            }
        }

        return all;
    }

    public final void startUserAction(final Context context, final UserActionVO userAction, final UserActionTimeVO time) {
        // Generate current position
        Position pos = null;
        // Without a known location the position extra is null. Coordinates are sent as decimal
        // strings, so 48.2 becomes "48.2".
        if (lastLocation != null) {
            pos = new Position();
            pos.setLat("" + lastLocation.getLatitude());
            pos.setLon("" + lastLocation.getLongitude());
        }
        String value = null;

        // Adjust value
        if (time != null) {
            // Without a time, the time extra is null.
            value = String.valueOf(time.getTimeValue());
        }

        // Send the start request to the service
        final Intent intent = new Intent(context, UserActionIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.action.ACTION_START_USER_ACTION");

        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_TYPE", userAction.getType());
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_IDENT", userAction.getId());
        // The cast selects the Parcelable overload of putExtra, so Position must implement
        // Parcelable.
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_POSITION", (Parcelable) pos);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_TIME", value);

        JobIntentService.enqueueWork(context, UserActionIntentService.class, 1199, intent);
    }

    /**
     * Removes one occurrence and has no effect before the first addListener call.
     */
    public final void removeListener(final UserActionListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public final void addListener(final UserActionListener l) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        // There is no duplicate check, so a listener added twice is notified twice.
        listeners.add(l);
    }

    /**
     * Interface which represents a listener for user action events and also defines all callback methods, which
     * are triggered in certain situations.
     *
     * @see UserActionsEvent
     * @see UserActionEvent
     */
    public interface UserActionListener {

        /**
         * Callback method, which gets called when the load of the user actions has finished successfully.
         *
         * @param actions the loaded user actions
         */
        void onLoadSuccess(final List<UserActionVO> actions);

        /**
         * Callback method, which gets called when loading user actions has been failed. Loading user actions
         * can have failed for a number of reasons
         *
         * @param result user actions event
         */
        void onLoadError(final UserActionsEvent result);

        /**
         * Callback method, which gets called when the start of the user action has finished.
         *
         * @param event user action event
         */
        void onStartSuccess(final UserActionEvent event);

        /**
         * Callback method, which gets called if a user action could not be started. Notify all listeners about the
         * error without further error analysis. Let the UI decide, which hint the user should get.
         *
         * @param event user action event
         */
        void onStartError(final UserActionEvent event);
    }
}
