/*
 * Queues reading and changing the test state of the session's object as JobIntentService work. The
 * start methods pack parameters into intents, onHandleWork picks the action on the job's
 * background thread, and fetchObjectTestState, fetchObjectTestZones or setObjectTestState builds
 * the AppRest call and enqueues it. The answer to each call is posted on the EventBus by its
 * callback class, while an exception during handling becomes a ServiceErrorEvent. All three
 * requests take authType, authRef and the object reference from the shared static
 * PushPreferences.alarmSession.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import org.greenrobot.eventbus.EventBus;

import app.result.ObjectTestStateResult;
import app.session.PushPreferences;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectTestState;
import eu.dorrivik.service2.model.ObjectTestStateSetting;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.request.SetObjectTestStateRequest;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import androidx.core.app.JobIntentService;

public class ObjectTestIntentService extends JobIntentService {

    /**
     * Used as defaultValue - 1 = -1, the period read when the intent lacks one.
     */
    public static final int defaultValue = 0;

    private static final String ACTION_GET_OBJECT_TEST_STATE = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_TEST_STATE";

    private static final String ACTION_SET_OBJECT_TEST_STATE = "eu.quatelor.x_mobileapp.services.apprest.action.SET_OBJECT_TEST_STATE";

    private static final String EXTRA_DEVICES = "eu.quatelor.x_mobileapp.services.apprest.extra.DEVICES";

    private static final String EXTRA_ALARM_GROUPS = "eu.quatelor.x_mobileapp.services.apprest.extra.ALARM_GROUPS";

    private static final String EXTRA_PERIOD = "eu.quatelor.x_mobileapp.services.apprest.extra.PERIOD";

    private static final String EXTRA_POSITION = "eu.quatelor.x_mobileapp.services.apprest.extra.EXTRA_PARAM_POSITION";

    private static final String ACTION_GET_OBJECT_TEST_ZONES = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_TEST_ZONES";

    private static final String EXTRA_FROM = "eu.quatelor.x_mobileapp.services.apprest.extra.FROM";

    /**
     * Queues a fetch of the object's test state; the result arrives as an ObjectTestStateResult.
     */
    public static void startGetObjectState(Context context) {
        Intent intent = new Intent(context, ObjectTestIntentService.class);
        intent.setAction(ACTION_GET_OBJECT_TEST_STATE);
        enqueueWork(context, intent);
    }

    /**
     * Queues setting the in-test flags of the devices and alarm groups for the given period; the
     * result arrives as a SetObjectTestStateResult.
     */
    public static void startSetObjectState(Context context, int period, Position position,
                                           ArrayList<ObjectTestState> devices,
                                           ArrayList<ObjectTestState> alarmGroups) {
        Intent intent = new Intent(context, ObjectTestIntentService.class);
        intent.setAction(ACTION_SET_OBJECT_TEST_STATE);
        intent.putParcelableArrayListExtra(EXTRA_DEVICES, devices);
        intent.putParcelableArrayListExtra(EXTRA_ALARM_GROUPS, alarmGroups);
        intent.putExtra(EXTRA_PERIOD, period);
        // The cast selects the Parcelable overload of putExtra, which matches the
        // getParcelableExtra read in onHandleWork.
        intent.putExtra(EXTRA_POSITION, (Parcelable) position);
        enqueueWork(context, intent);
    }

    /**
     * from is stored as a boxed Long, and onHandleWork reads it with getLongExtra, which gives -1
     * when from is null or absent, so fetchObjectTestZones then requests zones without a time.
     */
    public static void startGetZones(Context context, Long from) {
        Intent intent = new Intent(context, ObjectTestIntentService.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.setAction(ACTION_GET_OBJECT_TEST_ZONES);
        try {
            enqueueWork(context, intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            } else {
                // These branches are chained with else-if, so each intent runs exactly one action
                // or none.
                if (ACTION_GET_OBJECT_TEST_STATE.equals(action)) {
                    fetchObjectTestState();
                } else if (ACTION_SET_OBJECT_TEST_STATE.equals(action)) {
                    final List<ObjectTestState> devices = intent.getParcelableArrayListExtra(EXTRA_DEVICES);
                    final List<ObjectTestState> alarmGroups = intent.getParcelableArrayListExtra(EXTRA_ALARM_GROUPS);
                    // An absent period arrives as -1 and goes into the request as is.
                    final int period = intent.getIntExtra(EXTRA_PERIOD, defaultValue - 1);
                    final Position position = intent.getParcelableExtra(EXTRA_POSITION);
                    setObjectTestState(devices, alarmGroups, period, position);
                } else if (ACTION_GET_OBJECT_TEST_ZONES.equals(action)) {
                    // A missing or null from extra becomes -1, which selects the zone request
                    // without a time.
                    final long fromTest = intent.getLongExtra(EXTRA_FROM, -1L);
                    fetchObjectTestZones(fromTest);
                }
            }
        } catch (Exception e) {
            // Any failure while handling the intent is reported as an error event.
            ServiceErrorEvent errorEvent = new ServiceErrorEvent();
            EventBus.getDefault().post(errorEvent);
        }
    }

    /**
     * Checks restService and its AppRest before use; if either is null it posts an
     * ObjectTestStateResult that wraps a new NoConfigException, so subscribers get the same event
     * type as for a network failure.
     */
    public final void fetchObjectTestState() {
        try {
            if (XmobileApplication.restService != null && XmobileApplication.restService.getService() != null) {
                AppRest appRest = XmobileApplication.restService.getService();
                Call<GetObjectTestStateResponse> results = appRest.GetObjectTestState(
                        PushPreferences.alarmSession.authType,
                        PushPreferences.alarmSession.authRef,
                        PushPreferences.alarmSession.details.getReference()
                );
                results.enqueue(new GetObjectTestStateCallback());
            } else {
                NoConfigException e = new NoConfigException();
                ObjectTestStateResult result = new ObjectTestStateResult(e);
                EventBus.getDefault().post(result);
            }
        } catch (NoConfigException e) {

        }
    }

    public final void fetchObjectTestZones(long whenUnixEpoch) {
        try {
            AppRest appRest = XmobileApplication.restService.getService();
            Call<GetObjectTestZonesResponse> results;
            // Only a positive time is sent; 0 or -1 calls the overload without one, e.g. a missing
            // from extra read as -1 takes the else branch.
            if (whenUnixEpoch > 0) {
                results = appRest.GetObjectTestZones(
                        PushPreferences.alarmSession.authType,
                        PushPreferences.alarmSession.authRef,
                        PushPreferences.alarmSession.details.getReference(),
                        whenUnixEpoch
                );
            } else {
                results = appRest.GetObjectTestZones(
                        PushPreferences.alarmSession.authType,
                        PushPreferences.alarmSession.authRef,
                        PushPreferences.alarmSession.details.getReference()
                );
            }
            results.enqueue(new GetObjectTestZonesCallback());
        } catch (NoConfigException e) {

        }
    }

    /**
     * Copies only the id and in-test flag of each ObjectTestState into ObjectTestStateSetting
     * entries, keeping devices and alarm groups apart and in input order; e.g. two devices and no
     * groups give two device settings and an empty alarm-group list. A null list makes the
     * for-each throw, which onHandleWork reports as a ServiceErrorEvent.
     */
    public final void setObjectTestState(List<ObjectTestState> testStates,
                                    List<ObjectTestState> alarmGroupTestStates, int period,
                                    Position position) {

        SetObjectTestStateRequest request = new SetObjectTestStateRequest();
        request.setAuthType(PushPreferences.alarmSession.authType);
        request.setAuthRef(PushPreferences.alarmSession.authRef);
        request.setReference(PushPreferences.alarmSession.details.getReference());

        request.setPeriod(period);
        request.setPosition(position);
        request.setDevices(new ArrayList<ObjectTestStateSetting>());
        request.setAlarmGroups(new ArrayList<ObjectTestStateSetting>());

        for (ObjectTestState testState : testStates) {
            ObjectTestStateSetting objectTestStateSetting = new ObjectTestStateSetting();
            objectTestStateSetting.setId(testState.getId());
            objectTestStateSetting.setInTest(testState.isInTest());
            request.getDevices().add(objectTestStateSetting);
        }

        for (ObjectTestState testState : alarmGroupTestStates) {
            ObjectTestStateSetting objectTestStateSetting = new ObjectTestStateSetting();
            objectTestStateSetting.setId(testState.getId());
            objectTestStateSetting.setInTest(testState.isInTest());
            request.getAlarmGroups().add(objectTestStateSetting);
        }
        try {
            AppRest appRest = XmobileApplication.restService.getService();
            // The answer arrives later through SetObjectTestStateCallback as a
            // SetObjectTestStateResult.
            Call<SetObjectTestStateResponse> call = appRest.SetObjectTestState(request);

        /*
       Execute the call asynchronously. Get a positive or negative callback.
      */
            call.enqueue(new SetObjectTestStateCallback());
        } catch (NoConfigException e) {

        }
    }

    /**
     * All ObjectTestIntentService work shares job id 1020, which differs from the 1040 and 1050 of
     * the other services.
     */
    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, ObjectTestIntentService.class, 1020, intent);
    }
}
