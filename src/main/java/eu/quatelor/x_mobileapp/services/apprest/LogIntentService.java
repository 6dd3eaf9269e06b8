/*
 * Queues log-related REST requests as JobIntentService work and sends each one asynchronously
 * through AppRest, with answers posted on the EventBus by the matching callback classes.
 * startGetLog packs the paging parameters into an intent, enqueueWork hands it to the job queue,
 * and onHandleWork reads the action and extras on a background thread and calls fetchLog,
 * fetchSessionForms, setObjectLog or GetObjectTexts. Auth type and auth ref always come from the
 * shared static PushPreferences.alarmSession, and the object reference does as well except in
 * setObjectLog. An exception thrown while an intent is handled becomes a ServiceErrorEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import task.ObjectTextsCallback;
import app.session.PushPreferences;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.LogLine;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.request.SetObjectLogRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import androidx.core.app.JobIntentService;

public class LogIntentService extends JobIntentService {

    /**
     * Subtracting one gives -1, the fallback for a missing line count; fetchLog and
     * fetchSessionForms leave NumLines out for any value below 0.
     */
    public static final int defaultValue = 0;

    /**
     * Action and extra strings serve only as intent keys between the start method and
     * onHandleWork; none of them is sent to the server.
     */
    private static final String ACTION_GET_OBJECT_LOG = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.GET_LOG";

    private static final String EXTRA_PARAM_LOG_LINE_NUMBERS = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_LINE_NUMBERS";
    private static final String EXTRA_PARAM_LOG_FROM = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_FROM";
    private static final String EXTRA_PARAM_LOG_DIRECTION = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.LOG_DIRECTION";

    private static final String ACTION_GET_OBJECT_SESSION_FORMS = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_GET_OBJECT_SESSION_FORMS";

    private static final String ACTION_GET_OBJECT_TEXTS = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_GET_OBJECT_TEXTS";

    private static final String ACTION_SET_OBJECT_LOG = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.action.ACTION_SET_OBJECT_LOG";

    private static final String EXTRA_PARAM_REFERENCE = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_REFERENCE";

    private static final String EXTRA_PARAM_SESSION = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_SESSION";

    private static final String EXTRA_PARAM_LOG_TEXT = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_LOG_TEXT";

    private static final String EXTRA_PARAM_TIME = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_TIME";

    private static final String EXTRA_PARAM_POSITION = "eu.quatelor.x_mobileapp.services.apprest.logintentservice.extra.EXTRA_PARAM_POSITION";

    /**
     * Builds the intent for a paged log fetch; maxLines becomes NumLines when it is 0 or more, and
     * from and forward are used only when from is non-empty. The request is made later on the
     * job's thread, not on the caller's.
     */
    public static void startGetLog(Context context, int maxLines, String from, String forward) {
        Intent intent = new Intent(context, LogIntentService.class);
        intent.setAction(ACTION_GET_OBJECT_LOG);
        intent.putExtra(EXTRA_PARAM_LOG_LINE_NUMBERS, maxLines);
        intent.putExtra(EXTRA_PARAM_LOG_FROM, from);
        intent.putExtra(EXTRA_PARAM_LOG_DIRECTION, forward);
        enqueueWork(context, intent);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            // An intent without an action is dropped and posts no event.
            if (action == null) {
                return;
            } else {
                // The branches are separate ifs, but the action strings all differ, so at most one
                // of them runs per intent.
                if(ACTION_GET_OBJECT_LOG.equals(action)) {
                    // A missing extra yields defaultValue - 1 = -1, which fetchLog reads as no
                    // line limit.
                    final int maxLines = intent.getIntExtra(EXTRA_PARAM_LOG_LINE_NUMBERS, defaultValue - 1);
                    final String from = intent.getStringExtra(EXTRA_PARAM_LOG_FROM);
                    final String forward = intent.getStringExtra(EXTRA_PARAM_LOG_DIRECTION);
                    fetchLog(maxLines, from, forward);
                }
                // Reads the same paging extras as the log action; only the endpoint and the
                // callback differ.
                if(ACTION_GET_OBJECT_SESSION_FORMS.equals(action)) {
                    final int maxLines = intent.getIntExtra(EXTRA_PARAM_LOG_LINE_NUMBERS, defaultValue - 1);
                    final String from = intent.getStringExtra(EXTRA_PARAM_LOG_FROM);
                    final String forward = intent.getStringExtra(EXTRA_PARAM_LOG_DIRECTION);
                    fetchSessionForms(maxLines, from, forward);
                }
                if(ACTION_GET_OBJECT_TEXTS.equals(action)) {
                    try {
                        AppRest appRest = XmobileApplication.restService.getService();
                        // Texts are requested for the object of the current alarm session, and the
                        // answer goes to ObjectTextsCallback.
                        appRest.GetObjectTexts(
                                PushPreferences.alarmSession.authType,
                                PushPreferences.alarmSession.authRef,
                                PushPreferences.alarmSession.details.getReference()
                        ).enqueue(new ObjectTextsCallback());
                    } catch(NoConfigException e) {
                    }
                }
                if (ACTION_SET_OBJECT_LOG.equals(action)) {
                    final String reference = intent.getStringExtra(EXTRA_PARAM_REFERENCE);
                    final String session = intent.getStringExtra(EXTRA_PARAM_SESSION);
                    final String log = intent.getStringExtra(EXTRA_PARAM_LOG_TEXT);
                    final String time = intent.getStringExtra(EXTRA_PARAM_TIME);
                    // getParcelableExtra returns null when no position was put in the intent, and
                    // that null is passed on into the request.
                    final Position position = intent.getParcelableExtra(EXTRA_PARAM_POSITION);
                    setObjectLog(reference, session, log, time, position);
                }
            }
        } catch (Exception e) {
            // Any failure while handling the intent is reported as an error event.
            ServiceErrorEvent errorEvent = new ServiceErrorEvent();
            EventBus.getDefault().post(errorEvent);
        }
    }

    /**
     * Builds the query map for GetObjectLog and enqueues the call. Example: maxLines 50, from "17"
     * and forward "true" give NumLines=50, FromId=17, Forward=true, while maxLines -1 with an
     * empty from sends an empty map.
     */
    public final void fetchLog(int maxLines, String from, String forward) {
        try {
            AppRest appRest = XmobileApplication.restService.getService();
            HashMap<String, String> properties= new HashMap<>();
            if(maxLines > -1) {
                properties.put("NumLines", String.valueOf(maxLines));
            }
            if(from != null && !from.isEmpty()) {
                properties.put("FromId", from);
                // Forward is sent only together with FromId.
                properties.put("Forward", forward);
            }
            Call<List<LogLine>> results = appRest.GetObjectLog(
                    PushPreferences.alarmSession.authType,
                    PushPreferences.alarmSession.authRef,
                    PushPreferences.alarmSession.details.getReference(),
                    properties
            );
            // enqueue returns at once; the lines arrive later through GetObjectLogCallback as a
            // LogLinesResult.
            results.enqueue(new GetObjectLogCallback());
        } catch (NoConfigException e) {

        }
    }

    /**
     * Uses the same parameter rules as fetchLog, so maxLines 0 still sends NumLines=0 and only
     * values below 0 are left out; the answer arrives through GetObjectSessionFormsCallback as a
     * LogLinesResult2.
     */
    public final void fetchSessionForms(int maxLines, String from, String forward) {
        try {
            AppRest appRest = XmobileApplication.restService.getService();
            HashMap<String, String> properties= new HashMap<>();
            if(maxLines > -1) {
                properties.put("NumLines", String.valueOf(maxLines));
            }
            if(from != null && !from.isEmpty()) {
                properties.put("FromId", from);
                properties.put("Forward", forward);
            }
            Call<List<LogLine>> results = appRest.GetObjectSessionForms(
                    PushPreferences.alarmSession.authType,
                    PushPreferences.alarmSession.authRef,
                    PushPreferences.alarmSession.details.getReference(),
                    properties
            );
            results.enqueue(new GetObjectSessionFormsCallback());
        } catch (NoConfigException e) {

        }

    }

    /**
     * Auth type and ref come from the session's authType and authRef in that order. The
     * reference comes from the caller, not from the session.
     */
    public final void setObjectLog(String reference, String session, String log,
                      String time, Position position) {

        // The request is filled from PushPreferences.alarmSession before getService is called, so
        // a missing session throws outside the NoConfigException handler and, when called from
        // onHandleWork, ends up as a ServiceErrorEvent.
        SetObjectLogRequest request = new SetObjectLogRequest();

        request.setAuthType(PushPreferences.alarmSession.authType);
        request.setAuthRef(PushPreferences.alarmSession.authRef);
        request.setReference(reference);
        request.setSession(session);
        request.setLog(log);
        request.setTime(time);
        request.setPosition(position);
        try {
            AppRest appRest = XmobileApplication.restService.getService();
            Call<AppRestResult> call = appRest.SetObjectLog(request);

        /*
       Execute the call asynchronously. Get a positive or negative callback.
      */
            call.enqueue(new SetObjectLogCallback());
        } catch (NoConfigException e) {

        }
    }

    /**
     * All LogIntentService work uses job id 1040; JobIntentService needs one fixed id per service
     * class, and this one differs from the 1050 and 1020 of the other services.
     */
    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, LogIntentService.class, 1040, intent);
    }
}
