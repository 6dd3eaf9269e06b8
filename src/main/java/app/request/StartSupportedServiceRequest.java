/*
 * Asks AlarmObjectAssistanceIntentService to start a supported service. It sends authorization
 * data, a reference, an optional alarm id, and the service and position, each wrapped in a list.
 * It extends raw ApiRequest and subscribes to the base AppRestBaseResult type. Its onAction does
 * nothing, so the base handleResult is its only reaction to a result.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.dorrivik.service2.model.ObjectSupportedServiceVO;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectAssistanceIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

import java.util.ArrayList;

public final class StartSupportedServiceRequest extends ApiRequest {

    public String authType, authReference, reference, alarmId;
    public Position position;
    public ObjectSupportedServiceVO service;

    public StartSupportedServiceRequest(String authType, String authReference, String reference, String alarmId, ObjectSupportedServiceVO service, Position position) {
        super();
        this.authType = authType;
        this.authReference = authReference;
        this.reference = reference;
        this.alarmId = alarmId;
        this.service = service;
        this.position = position;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        // A null service or position becomes an empty list rather than a null extra; with both
        // set, each list has one element.
        ArrayList services = new ArrayList<>();
        if (service != null) {
            services.add(service);
        }
        ArrayList positions = new ArrayList<>();
        if (position != null) {
            positions.add(position);
        }
        Intent intent = new Intent(c, AlarmObjectAssistanceIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_START_SUPPORTED_SERVICE");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHREF", authReference);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_REFERENCE", reference);
        // When alarmId is null this extra is left out entirely, so the intent has no such key.
        if (alarmId != null) {
            intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_ALARM_ID", alarmId);
        }
        intent.putParcelableArrayListExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SERVICE", services);
        intent.putParcelableArrayListExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_POSITION",
                positions);
        // Enqueued under job id 20200615, distinct from the 1000 used by the settings requests.
        JobIntentService.enqueueWork(c, AlarmObjectAssistanceIntentService.class, 20200615, intent);
    }

    @Override
    public final void onAction() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AppRestBaseResult result) {
        this.result = result;
        handleResult();
    }
}
