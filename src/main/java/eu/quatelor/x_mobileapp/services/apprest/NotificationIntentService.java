/*
 * Queues alarm and push-notification requests as JobIntentService work and sends them
 * asynchronously through AppRest. startCancelAlarm and startDispatchAlarm wrap an alarm id in an
 * intent, and onHandleWork picks one branch per action on the job's background thread, either
 * calling cancelAlarm or dispatchAlarm or enqueueing the push-notification calls itself.
 * cancelAlarm and dispatchAlarm take auth and object reference from the shared static
 * PushPreferences.alarmSession. Callbacks post the answers on the EventBus, and an exception while
 * an intent is handled becomes a ServiceErrorEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import task.AcceptPushNotificationsCallback;
import task.GetPushNotificationsCallback;
import app.session.PushPreferences;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.AcceptPushNotificationsRequest;
import eu.dorrivik.service2.request.CancelAlarmRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import retrofit2.Call;

import androidx.core.app.JobIntentService;

public class NotificationIntentService extends JobIntentService {

    /**
     * Used only as defaultValue - 1 = -1, the last-message time sent when the intent carries none.
     */
    public static final int defaultValue = 0;

    private static final String ACTION_GET_PUSH_NOTIFICATIONS = "eu.quatelor.x_mobileapp.services.apprest.action.GET_PUSH_NOTIFICATIONS";

    private static final String ACTION_CANCEL_ALARM = "nl.dorrivik.dorrivik.service.action.ACTION_CANCEL_ALARM";

    /**
     * Shared by the cancel and dispatch actions, which both carry just an alarm id.
     */
    private static final String EXTRA_PARAM_ALARM_ID = "nl.dorrivik.dorrivik.service.extra.EXTRA_PARAM_ALARM_ID";

    private static final String ACTION_DISPATCH_ALARM = "nl.dorrivik.dorrivik.service.action.ACTION_DISPATCH_ALARM";

    private static final String ACTION_ACCEPT_PUSH_NOTIFICATIONS = "nl.dorrivik.dorrivik.service.action.ACCEPT_NOTIFICATIONS";

    private static final String EXTRA_PARAM_MESSAGE_TIME = "nl.dorrivik.dorrivik.service.extra.LAST_MESSAGE_TIME";

    /**
     * The alarm id goes through the intent to cancelAlarm, which hands it to CancelAlarmCallback
     * so the CancelAlarmResult names the alarm it answers.
     */
    public static void startCancelAlarm(Context context, String alarmId) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_CANCEL_ALARM);
        intent.putExtra(EXTRA_PARAM_ALARM_ID, alarmId);
        enqueueWork(context, intent);
    }

    /**
     * Asks the server to send a guard to the alarm; the answer comes back through
     * DispatchAlarmCallback.
     */
    public static void startDispatchAlarm(Context context, String alarmId) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.setAction(ACTION_DISPATCH_ALARM);
        intent.putExtra(EXTRA_PARAM_ALARM_ID, alarmId);
        enqueueWork(context, intent);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            } else {
                // The push-notification fetch needs no session data or extras, and its answer goes
                // to GetPushNotificationsCallback.
                if (ACTION_GET_PUSH_NOTIFICATIONS.equals(action)) {
                    try {
                        AppRest appRest = XmobileApplication.restService.getService();
                        appRest.GetPushNotifications().enqueue(new GetPushNotificationsCallback());
                    } catch (NoConfigException e) {

                    }
                } else if (ACTION_CANCEL_ALARM.equals(action)) {
                    // A missing extra gives a null alarm id, which is put into the request
                    // unchanged.
                    final String alarmId = intent.getStringExtra(EXTRA_PARAM_ALARM_ID);
                    cancelAlarm(alarmId);
                } else if (ACTION_DISPATCH_ALARM.equals(action)) {
                    final String alarmId = intent.getStringExtra(EXTRA_PARAM_ALARM_ID);
                    dispatchAlarm(alarmId);
                } else if (ACTION_ACCEPT_PUSH_NOTIFICATIONS.equals(action)) {
                    // Without the extra the last-notification value sent is defaultValue - 1 = -1.
                    final long latestMessage = intent.getLongExtra(EXTRA_PARAM_MESSAGE_TIME, defaultValue - 1);
                    AcceptPushNotificationsRequest request = new AcceptPushNotificationsRequest();
                    request.setLastNotification(latestMessage);
                    try {
                        AppRest appRest = XmobileApplication.restService.getService();
                        appRest.AcceptPushNotifications(request).enqueue(new AcceptPushNotificationsCallback());
                    } catch (NoConfigException e) {

                    }
                }
            }
        } catch (Exception e) {
            // Any failure while handling the intent is reported as an error event.
            ServiceErrorEvent errorEvent = new ServiceErrorEvent();
            EventBus.getDefault().post(errorEvent);
        }
    }

    /**
     * Builds the cancel request from the alarm id plus the session's authType, authRef and object
     * reference, then enqueues it; the answer arrives later as a CancelAlarmResult that carries
     * this alarm id.
     */
    public final void cancelAlarm(String alarmId) {
        try {
            CancelAlarmRequest request = new CancelAlarmRequest();
            request.setAlarmId(alarmId);
            request.setAuthType(PushPreferences.alarmSession.authType);
            request.setAuthRef(PushPreferences.alarmSession.authRef);
            request.setReference(PushPreferences.alarmSession.details.getReference());

            AppRest appRest = XmobileApplication.restService.getService();
            Call<AppRestResult> call = appRest.CancelAlarm(request);
            call.enqueue(new CancelAlarmCallback(alarmId));
        } catch (NoConfigException e) {

        }

    }

    /**
     * Sends the same request shape as cancelAlarm to the DispatchAlarm endpoint; the callback is
     * not given the alarm id, so the posted AppRestResultResponse does not name the alarm.
     */
    public final void dispatchAlarm(String alarmId) {
        try {
            CancelAlarmRequest request = new CancelAlarmRequest();
            request.setAlarmId(alarmId);
            request.setAuthType(PushPreferences.alarmSession.authType);
            request.setAuthRef(PushPreferences.alarmSession.authRef);
            request.setReference(PushPreferences.alarmSession.details.getReference());

            AppRest appRest = XmobileApplication.restService.getService();
            Call<AppRestResult> call = appRest.DispatchAlarm(request);
            call.enqueue(new DispatchAlarmCallback());
        } catch (NoConfigException e) {
        }
    }

    /**
     * All NotificationIntentService work shares job id 1050, which differs from the 1040 and 1020
     * of the other services.
     */
    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, NotificationIntentService.class, 1050, intent);
    }
}
