/*
 * Requests the alarm object overview from the permission service and completes with the
 * AlarmObjectResult delivered through the event bus.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.AlarmObjectResult;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PermissionOverviewRequest extends ApiRequest<AlarmObjectResult> {

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = requestDispatcher.context;
        // Unlike the other requests, it uses the service's own startService helper rather than
        // enqueueWork; the result still comes back only through onResult.
        PermissionIntentService.startService(context, new Intent(context, PermissionIntentService.class)
                .setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AlarmObjectResult result) {
        this.result = result;
        handleResult();
    }
}
