/*
 * Handles two queued work actions: fetching the services an alarm object supports and starting one
 * of them. Each reads its auth type, auth reference and object reference from intent extras and
 * sends an asynchronous call through XmobileApplication.restService. Responses arrive in
 * SupportedServicesCallback or DispatchAlarmCallback. An unexpected exception outside the inner
 * handlers posts a ServiceErrorEvent, which makes the application rebuild the REST service and
 * redirect to login.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectSupportedServiceVO;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.request.StartObjectSupportedServiceRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import supported.SupportedServicesCallback;

import java.util.ArrayList;

/**
 * A {@link JobIntentService} subclass that forwards supported-service requests
 * to the REST service.
 */
public class AlarmObjectAssistanceIntentService extends JobIntentService {

    /**
     * These keys are private, so whoever builds the intent must use the exact same action and
     * extra strings, or the work is silently skipped.
     */
    private static final String ACTION_GET_SUPPORTED_SERVICES = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_GET_SUPPORTED_SERVICES";
    private static final String ACTION_START_SUPPORTED_SERVICES = "eu.quatelor.x_mobileapp.services.apprest.action.ACTION_START_SUPPORTED_SERVICE";

    private static final String PARAM_EXTRA_AUTHTYPE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE";
    private static final String PARAM_EXTRA_AUTHREF = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHREF";
    private static final String PARAM_EXTRA_REFERENCE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_REFERENCE";
    private static final String PARAM_EXTRA_SERVICES = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SERVICES";
    private static final String PARAM_EXTRA_SERVICE = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SERVICE";
    private static final String PARAM_EXTRA_ALARM_ID = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_ALARM_ID";
    private static final String PARAM_EXTRA_POSITION = "nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_POSITION";

    public static final int DEFAULT_CODE = 0;


    @Override
    public final void onHandleWork(Intent intent) {
        try {
            final String action = intent.getAction();
            // The two checks are not exclusive in form, but an action string can equal only one of
            // them.
            if (ACTION_GET_SUPPORTED_SERVICES.equals(action)) {

                final String authType = intent.getStringExtra(PARAM_EXTRA_AUTHTYPE);
                final String authRef = intent.getStringExtra(PARAM_EXTRA_AUTHREF);
                final String reference = intent.getStringExtra(PARAM_EXTRA_REFERENCE);
                final String services = intent.getStringExtra(PARAM_EXTRA_SERVICES);

                // Any exception here, even a null restService, is swallowed inside the branch, so
                // this action never posts a ServiceErrorEvent.
                try
                {
                    XmobileApplication.restService.getService().GetObjectSupportedServices(authType, authRef, reference, services)
                            .enqueue(new SupportedServicesCallback());
                }
                catch (Exception e)
                {
                }

            }
            if (ACTION_START_SUPPORTED_SERVICES.equals(action)) {
                final String authType = intent.getStringExtra(PARAM_EXTRA_AUTHTYPE);
                final String authRef = intent.getStringExtra(PARAM_EXTRA_AUTHREF);
                final String reference = intent.getStringExtra(PARAM_EXTRA_REFERENCE);
                final String alarmId = intent.getStringExtra(PARAM_EXTRA_ALARM_ID);
                // Both lists are null when the extra is missing, which the checks below allow for.
                final ArrayList<ObjectSupportedServiceVO> supportedServices = intent.getParcelableArrayListExtra(PARAM_EXTRA_SERVICE);
                final ArrayList<Position> positions = intent.getParcelableArrayListExtra(PARAM_EXTRA_POSITION);

                ObjectSupportedServiceVO service = null;
                Position position = null;
                // Only the first element of each list is sent; for example with three services and
                // two positions, the first service and the first position are used.
                if(supportedServices!=null && supportedServices.size()>0) service = supportedServices.get(0);
                if(positions!=null && positions.size()>0) position = positions.get(0);
                try {
                    StartObjectSupportedServiceRequest params = new StartObjectSupportedServiceRequest();
                    params.setAuthType(authType);
                    params.setAuthRef(authRef);
                    params.setReference(reference);
                    // Alarm id, service and position are optional and set only when present; the
                    // auth fields and reference are set even when null.
                    if(alarmId!=null) params.setAlarmId(alarmId);
                    if(service!=null) params.setSupportedService(service);
                    if(position!=null) params.setPosition(position);

                    XmobileApplication.restService.getService().StartObjectSupportedService(params)
                            .enqueue(new DispatchAlarmCallback());
                }
                catch (NoConfigException ignored)
                {
                }
            }
        }catch(Exception e)
        {
            // XmobileApplication.onResult subscribes to this event.
            ServiceErrorEvent event = new ServiceErrorEvent();
            EventBus.getDefault().post(event);
        }
    }
}
