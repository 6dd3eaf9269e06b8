/*
 * Queries the assistance service for the services an alarm object supports. The object is
 * identified by an auth type, an auth reference and an object reference, and the requested service
 * list is fixed to "assistance" by the constructor. The values travel as intent extras, and the
 * answer arrives as an ObjectSupportedServiceListResult posted on the event bus.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ObjectSupportedServiceListResult;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectAssistanceIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

public final class AssistanceRequest extends ApiRequest<ObjectSupportedServiceListResult> {
    public String authType;
    public String authRef;
    public String reference;
    /**
     * The field is public and mutable, so a caller may change or clear it before attach; a null
     * value leaves the services extra out of the intent entirely.
     */
    public String services;

    public AssistanceRequest(String csAuthType, String csAuthRef, String reference) {
        this.authType = csAuthType;
        this.authRef = csAuthRef;
        this.reference = reference;
        this.services = "assistance";
    }

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = owner.context;
        // The fields are read into locals while the intent is built, so the extras hold the values
        // the fields have at the moment attach runs.
        String authType = this.authType;
        String authRef = this.authRef;
        String reference = this.reference;
        String services = this.services;
        Intent intent = new Intent(context, AlarmObjectAssistanceIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_GET_SUPPORTED_SERVICES");
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHTYPE", authType);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_AUTHREF", authRef);
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_REFERENCE", reference);
        if (services != null) {
            intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_SERVICES", services);
        }
        // Queued through JobIntentService with a fixed job id; the library requires every piece of
        // work enqueued for one service class to use the same id.
        JobIntentService.enqueueWork(context, AlarmObjectAssistanceIntentService.class, 20200615, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ObjectSupportedServiceListResult result) {
        this.result = result;
        handleResult();
    }
}
