/*
 * Background job service that turns action intents into REST calls on
 * XmobileApplication.restService and reports outcomes as results posted on the default EventBus.
 * Callers enqueue intents through startService, its aliases enqueueWork and enqueue, or
 * startObjectSearch, all under job id 1010. onHandleWork switches on the action string and either
 * enqueues a call itself or delegates to getObjectDetails, getObjectOverview, getObjects or
 * searchObjects. Successful object-list replies from the last two go to dispatchObjects, which
 * hands non-empty lists to an AlarmGroupSaveTask run on one shared background thread and posts the
 * response directly for empty ones. Session values are read from PushPreferences.alarmSession when
 * each request is built.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import app.property.task.ContactTextsCallback;
import app.property.task.ObjectSearchCallback;
import app.property.task.PostalCodesCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import app.result.AlarmDetailsResult;
import app.result.AlarmObjectResult;
import app.result.ServiceResponse;
import app.session.PushPreferences;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.request.SetObjectAddressRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.service.callback.AlarmGroupSaveTask;
import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.core.app.JobIntentService;

public class PermissionIntentService extends JobIntentService {

    /**
     * One thread is shared by every instance and started in the static block before handler is
     * created, because getLooper returns null for a thread that has not been started.
     */
    public static final HandlerThread handlerThread =
            new HandlerThread("getconfighandler-loader");

    /**
     * Queues runnables on handlerThread's Looper, so posted tasks run one at a time in posting
     * order.
     */
    public static final Handler handler;
    public static final Object lock = new Object();

    static {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Gets the object list and response from a successful reply. A null or empty list posts
     * serviceResponse straight away; for example a body of zero objects skips the task and reaches
     * subscribers at once, while three objects go to an AlarmGroupSaveTask built with the service
     * instance, the list and the response.
     */
    public static void dispatchObjects(PermissionIntentService s, List<ServiceObject> serviceObjects, ServiceResponse serviceResponse) {

        // Only dispatch objects when the list has entries; otherwise post the response directly
        if(serviceObjects != null && serviceObjects.size() != 0) {
            AlarmGroupSaveTask objectDispatchTask = new AlarmGroupSaveTask(s, serviceObjects, serviceResponse);
            // Process.myTid and getThreadId both give kernel thread ids, so this detects a call
            // already on the loader thread and runs the task inline; any other caller queues it on
            // that thread.
            if (Process.myTid() == handlerThread.getThreadId()) {
                // We are already in the right thread
                objectDispatchTask.run();
            } else {
                handler.post(objectDispatchTask);
            }
        } else {
            EventBus.getDefault().post(serviceResponse);
        }
    }

    /**
     * The map is stored as a Serializable, so the caller must pass a serializable implementation
     * such as HashMap or the cast throws ClassCastException. The result cap of 100 is added as a
     * string extra, though the ACTION_SEARCH_OBJECTS_WITH_PARAMS branch reads only the map.
     */
    public static void startObjectSearch(Context context, Map<String, String> parameters) {

        Intent intent = new Intent(context, PermissionIntentService.class);

        Bundle values = new Bundle();
        values.putSerializable("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_QUERY", (Serializable) parameters);
        intent.putExtras(values);
        // Ask for 100 results
        intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_MAX_RESULT", "100");
        // Tell the intent what were doing
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_SEARCH_OBJECTS_WITH_PARAMS");

        startService(context, intent);
    }

    /**
     * Any exception escaping a branch is turned into an ServiceErrorEvent so subscribers are
     * told something went wrong instead of the job crashing.
     */
    @Override
    public final void onHandleWork(Intent intent) {

        try {
            final String action = intent.getAction();
            if (action == null)
                return;

            // Unknown action strings match no case and leave the job without effect or event.
            switch (action) {

                // Both action names share one branch and send the same postal-code lookup, with
                // the reply going to PostalCodesCallback.
                case "nl.dorrivik.dorrivik.service.action.ACTION_GET_ADDRESS_FROM_POSTAL":
                case "nl.dorrivik.dorrivik.service.action.GET_OBJECT_ADDRESS": {
                    String addressString = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_ADDRESS_STRING");
                    try {
                        XmobileApplication.restService.getService().GetAddressFromPostalCode(addressString).enqueue(new PostalCodesCallback());
                    } catch (NoConfigException e) {
                    }
                }
                break;
                case "nl.dorrivik.dorrivik.service.action.SET_OBJECT_ADDRESS": {
                    SetObjectAddressRequest req = intent.getParcelableExtra("nl.dorrivik.dorrivik.service.param.SET_OBJECT_ADDRESS_REQUEST");
                }
                break;
                case "nl.dorrivik.dorrivik.service.action.GET_OBJECT_DETAILS": {
                    // The PARAM_AUTH_TYPE extra is passed as _objectName, the PARAM_AUTH_REF extra
                    // as _objectType and PARAM_REFERENCE as reference. getObjectDetails hands them
                    // to GetObjectDetails in that same order, and a missing position extra arrives
                    // as null.
                    String reference = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_REF");

                    getObjectDetails(intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_TYPE"), reference, intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_REFERENCE"), (Position) intent.getParcelableExtra("nl.dorrivik.dorrivik.service.param.PARAM_POSITION"));
                }
                break;
                case "nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW": {
                    getObjectOverview();

                }
                break;
                case "nl.dorrivik.dorrivik.service.action.ACTION_GET_OBJECT_CONTACT_TEXTS": {
                    try {
                        // If alarmSession or its details is null, the NullPointerException escapes
                        // the inner catch and reaches the outer one, which posts a
                        // ServiceErrorEvent.
                        XmobileApplication.restService.getService().GetObjectContactTexts(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference(),
                                "function,role,relation").enqueue(new ContactTextsCallback());
                    } catch (NoConfigException e) {
                    }
                }
                break;
                case "nl.dorrivik.dorrivik.service.action.SEARCH_OBJECTS": {
                    // Both extras are read as strings and passed through unparsed, so max arrives
                    // as text such as "100".
                    String query = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_QUERY");
                    String max = intent.getStringExtra("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_MAX_RESULT");

                    searchObjects(query, max);

                }
                break;
                case "nl.dorrivik.dorrivik.service.action.GET_OBJECTS": {
                    getObjects();

                }
                break;
                // In demo mode the search map is ignored and the full GetObjects list for the
                // configured AuthType is requested instead. In both modes the reply goes to
                // ObjectSearchCallback rather than dispatchObjects.
                case "nl.dorrivik.dorrivik.service.action.ACTION_SEARCH_OBJECTS_WITH_PARAMS": {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        // Unchecked cast of the map stored by startObjectSearch; if the extra is
                        // absent, null is passed on to GetObjectsSearch.
                        Map<String, String> queryParameters = (Map<String, String>) extras.getSerializable("nl.dorrivik.dorrivik.service.param.PARAM_SEARCH_QUERY");
                        try {
                            Call<List<ServiceObject>> call = null;
                            AppRest service = XmobileApplication.restService.getService();
                            if (!PushPreferences.alarmSession.demoMode) {
                                call = service.GetObjectsSearch(queryParameters);
                            } else {
                                call = service.GetObjects(XmobileApplication.config.endpoint.AuthType);
                            }
                            call.enqueue(new ObjectSearchCallback());

                        } catch (NoConfigException ex) {
                        }
                    }
                }
                break;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new ServiceErrorEvent());
        }
    }
    /**
     * Position, when given, supplies lon and lat; otherwise both stay null and go to the request
     * as null. Missing configuration is reported two ways, by the null check or by getService
     * throwing NoConfigException, and both post an AlarmDetailsResult wrapping the exception, so
     * callers always receive that type.
     */
    public final void getObjectDetails(String _objectName, String _objectType, String reference, Position currentPosition) {

        try {
            String lat = null, lon = null;

            if (currentPosition != null) {
                lon = currentPosition.getLon();
                lat = currentPosition.getLat();
            }

            // On the success path getService is called twice, once for this check and once to
            // build the request.
            if (XmobileApplication.restService == null || XmobileApplication.restService.getService() == null) {
                NoConfigException noConfigEx = new NoConfigException();
                AlarmDetailsResult result = new AlarmDetailsResult(noConfigEx);
                EventBus.getDefault().post(result);
            } else {
                XmobileApplication.restService.getService().GetObjectDetails(_objectName, _objectType,
                        reference, lon, lat).enqueue(new ObjectDetailsCallback());
            }

        } catch (NoConfigException e) {
            AlarmDetailsResult result = new AlarmDetailsResult(e);
            EventBus.getDefault().post(result);
        }
    }

    /**
     * Builds the overview request from the session's auth type, auth ref and object reference;
     * ObjectOverviewCallback posts the AlarmObjectResult. When restService or its service is null,
     * an AlarmObjectResult wrapping a new NoConfigException is posted instead.
     */
    public final void getObjectOverview() {
        try {
            if (XmobileApplication.restService == null || XmobileApplication.restService.getService() == null) {
                NoConfigException noConfigEx = new NoConfigException();
                AlarmObjectResult result = new AlarmObjectResult(noConfigEx);
                EventBus.getDefault().post(result);
            } else {
                XmobileApplication.restService.getService().GetObjectOverview(PushPreferences.alarmSession.authType,
                        PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference()).enqueue(new ObjectOverviewCallback());
            }

        } catch (NoConfigException e) {

        }
    }

    /**
     * Fetches every object for the configured AuthType. Missing configuration posts a
     * ServiceResponse wrapping NoConfigException, and error replies post the getErrorResult
     * output. Successful replies go through dispatchObjects with this service instance, so the
     * save task holds a reference to it.
     */
    public final void getObjects() {

        try {

            if (XmobileApplication.restService == null || XmobileApplication.restService.getService() == null) {
                ServiceResponse result = new ServiceResponse(new NoConfigException());
                EventBus.getDefault().post(result);
            } else {
                XmobileApplication.restService.getService().GetObjects(XmobileApplication.config.endpoint.AuthType).enqueue(new Callback<List<ServiceObject>>() {

                    @Override
                    public void onFailure(Call<List<ServiceObject>> call, Throwable throwable) {

                        ServiceResponse result = new ServiceResponse(throwable);
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    public void onResponse(Call<List<ServiceObject>> call, Response<List<ServiceObject>> response) {

                        if (response.errorBody() != null) {
                            ServiceResponse result = XmobileApplication.restService.getErrorResult(ServiceResponse.class, response);
                            EventBus.getDefault().post(result);
                        } else {
                            ServiceResponse result = new ServiceResponse(response.code(), response.message());
                            // A null body counts as an empty list, so dispatchObjects posts the
                            // result directly.
                            dispatchObjects(PermissionIntentService.this, response.body(), result);
                        }
                    }
                });
            }
        } catch (NoConfigException e) {
        }
    }

    /**
     * Same flow as getObjects, except that outside demo mode it sends a real search using the
     * query and the result cap. Demo sessions get the full object list whatever the query.
     */
    public final void searchObjects(String query, String max) {
        try {

            if (XmobileApplication.restService == null || XmobileApplication.restService.getService() == null) {
                ServiceResponse result = new ServiceResponse(new NoConfigException());
                EventBus.getDefault().post(result);
            } else {
                AppRest restService = XmobileApplication.restService.getService();


                Call<List<ServiceObject>> call;
                if (!PushPreferences.alarmSession.demoMode) {
                    call = restService.GetObjectsSearch(XmobileApplication.config.endpoint.AuthType, query, max);
                } else {
                    call = restService.GetObjects(XmobileApplication.config.endpoint.AuthType);
                }


                call.enqueue(new Callback<List<ServiceObject>>() {

                    @Override
                    public void onFailure(Call<List<ServiceObject>> call, Throwable throwable) {

                        ServiceResponse result = new ServiceResponse(throwable);
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    public void onResponse(Call<List<ServiceObject>> call, Response<List<ServiceObject>> response) {

                        if (response.errorBody() != null) {
                            ServiceResponse result = XmobileApplication.restService.getErrorResult(ServiceResponse.class, response);
                            EventBus.getDefault().post(result);
                        } else {
                            ServiceResponse result = new ServiceResponse(response.code(), response.message());
                            dispatchObjects(PermissionIntentService.this, response.body(), result);
                        }
                    }
                });
            }
        } catch (NoConfigException e) {
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * Every entry point funnels here. JobIntentService requires all work for one service class to
     * use the same job id, so 1010 must stay the same across enqueues.
     */
    public static void startService(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, PermissionIntentService.class, 1010, intent);
    }

    /**
     * Alias of startService, kept as a separate entry point.
     */
    public static void enqueueWork(Context context, Intent intent) {
        startService(context, intent);
    }

    /**
     * Alias of startService.
     */
    public static void enqueue(Context context, Intent intent) {
        startService(context, intent);
    }
}
