/*
 * Background job that lists or starts user actions for the current session. The get action
 * requests the user actions for the session's authType and authRef, and UserActionsCallback
 * handles the reply. The start action calls startUserAction, which builds a StartUserActionRequest
 * from the intent extras plus session credentials and leaves the reply to StartUserActionCallback.
 * Exceptions escaping either path post a ServiceErrorEvent, while NoConfigException is caught
 * before it gets there.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import app.property.task.UserActionsCallback;
import app.session.PushPreferences;

import android.content.Intent;

import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.request.StartUserActionRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.HashMap;
import java.util.Map;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import androidx.core.app.JobIntentService;

public class UserActionIntentService extends JobIntentService {

    /**
     * Fetches or starts user actions off the UI thread
     */
    @Override
    public final void onHandleWork(Intent intent) {
        try {
            final String action = intent.getAction();
            if (action == null)
                return;

            // The two tests are independent ifs, but the constants differ, so an action runs at
            // most one branch.
            if (ACTION_GET_USER_ACTIONS.equals(action)) {
                try {
                    Map<String, String> data = new HashMap<String, String>();
                    XmobileApplication.restService.getService()
                            .GetUserActions(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef).enqueue(new UserActionsCallback());
                } catch (NoConfigException e) {
                }
            }

            if (ACTION_START_USER_ACTION.equals(action)) {
                // Missing extras arrive as null and are copied into the request unchanged; the
                // position is cast from the Parcelable extra.
                startUserAction(intent.getStringExtra(EXTRA_PARAM_TYPE), intent.getStringExtra(EXTRA_PARAM_IDENT),
                        (Position) intent.getParcelableExtra(EXTRA_PARAM_POSITION),
                        intent.getStringExtra(EXTRA_PARAM_TIME));
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new ServiceErrorEvent());
        }
    }

    private static final String ACTION_GET_USER_ACTIONS = "eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.action.ACTION_GET_USER_ACTIONS";
    private static final String ACTION_START_USER_ACTION = "eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.action.ACTION_START_USER_ACTION";

    public static final int defaultValue = 0;
    private static final String EXTRA_PARAM_TYPE = "eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_TYPE";
    private static final String EXTRA_PARAM_IDENT = "eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_IDENT";
    private static final String EXTRA_PARAM_POSITION = "eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_POSITION";
    private static final String EXTRA_PARAM_TIME = "eu.quatelor.x_mobileapp.services.apprest.UserActionIntentService.extra.EXTRA_PARAM_TIME";

    /**
     * Reads credentials from PushPreferences.alarmSession before anything else; a null session
     * throws NullPointerException, which onHandleWork turns into a ServiceErrorEvent. The type,
     * id, position and time are copied as given, and time stays a string with no parsing or
     * validation.
     */
    public final void startUserAction(String type, String ident, Position position, String time) {

        StartUserActionRequest req = new StartUserActionRequest();
        req.setAuthType(PushPreferences.alarmSession.authType);
        req.setAuthRef(PushPreferences.alarmSession.authRef);

        req.setType(type);
        req.setId(ident);
        req.setPosition(position);
        req.setTime(time);

        try {
            // StartUserActionCallback posts the UserActionEvent for both the reply and a transport
            // failure.
            XmobileApplication.restService.getService().StartUserAction(req).enqueue(new StartUserActionCallback());
        } catch (NoConfigException e) {
        }
    }
}
