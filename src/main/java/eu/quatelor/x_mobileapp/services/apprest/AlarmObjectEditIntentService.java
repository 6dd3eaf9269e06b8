/*
 * Sends two edits for the alarm object in the current session: a new name and address, or the exit
 * state. Both requests take auth and reference from PushPreferences.alarmSession and are sent
 * asynchronously through XmobileApplication.restService. Each action reports on the EventBus
 * through its own result type, the address through AppRestResultHolder and the exit state through
 * AppResultCarrier, whether the result comes from the callback or from a missing configuration.
 * Any other exception in onHandleWork posts a ServiceErrorEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.request.BaseRequest;
import eu.dorrivik.service2.request.SetObjectAddressRequest;
import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import app.result.AppRestResultHolder;
import app.result.AppResultCarrier;

import retrofit2.Call;

import app.session.PushPreferences;

/**
 * A {@link JobIntentService} subclass that forwards alarm object edit requests
 * to the REST service.
 */
public class AlarmObjectEditIntentService extends JobIntentService {

    public static final int DEFAULT_CODE = 0;
    private static final String ACTION_SET_ADDRESS = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_SET_ADDRESS";
    private static final String PARAM_ALARM_OBJECT_DETAILS = "PARAM_ALARM_OBJECT_DETAILS";
    private static final String ACTION_SET_EXIT = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_SET_EXIT";


    @Override
    public final void onHandleWork(Intent intent) {
        try
        {
            final String action = intent.getAction();
            // A null action ends the work quietly, without an error event.
            if (action == null) return;

            if (ACTION_SET_ADDRESS.equals(action)) {
                // A missing extra gives null details, which throws inside setAddress and becomes a
                // ServiceErrorEvent here.
                AlarmObjectDetails details = intent.getParcelableExtra(PARAM_ALARM_OBJECT_DETAILS);
                setAddress(details);

            }
            else if (ACTION_SET_EXIT.equals(action))
            {
                setExitState();
            }
        }
        catch(Exception e)
        {
            ServiceErrorEvent event = new ServiceErrorEvent();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Called directly, exceptions other than NoConfigException go back to the caller instead of
     * becoming an event.
     */
    public final void setAddress(AlarmObjectDetails details)
    {

        try {
            SetObjectAddressRequest params = new SetObjectAddressRequest();
            // The session's authRef is sent as AuthRef and authType as AuthType, the reverse of the order
            // used by the camera services; keep this mapping consistent with setExitState.
            params.setAuthRef(PushPreferences.alarmSession.authRef);
            params.setAuthType(PushPreferences.alarmSession.authType);
            params.setReference(PushPreferences.alarmSession.details.getReference());

            // Only these four fields are taken from details; the object reference comes from the
            // session, not from details.
            params.setName(details.getName());
            params.setAddress(details.getAddress());
            params.setPostalCode(details.getPostalCode());
            params.setCity(details.getCity());

            Call<AppRestResult> call = XmobileApplication.restService.getService().SetObjectAddress(params);
            call.enqueue(new SetAddressCallback());

        } catch (NoConfigException e)
        {
            // A config failure is posted with the same type SetAddressCallback posts, so
            // subscribers handle it like any other address result.
            AppRestResultHolder result = new AppRestResultHolder(e);
            EventBus.getDefault().post(result);
        }
    }

    public final void setExitState()
    {
        try
        {
            // The exit state needs only the auth fields and the object reference, so the plain
            // BaseRequest is enough.
            BaseRequest params = new BaseRequest();
            params.setAuthRef(PushPreferences.alarmSession.authRef);
            params.setAuthType(PushPreferences.alarmSession.authType);
            params.setReference(PushPreferences.alarmSession.details.getReference());

            Call<AppRestResult> call = XmobileApplication.restService.getService().SetObjectExitState(params);
            call.enqueue(new SetExitStateCallback());
        } catch (NoConfigException e)
        {
            // AppResultCarrier matches what SetExitStateCallback posts, keeping all exit-state
            // results on one event type.
            AppResultCarrier result = new AppResultCarrier(e);
            EventBus.getDefault().post(result);
        }
    }
}
