/*
 * Fetches security information for one app type from the contact service. The app type is sent as
 * an extra, and the request ends when a SecurityInfoResult is posted to the event bus and
 * delivered on the main thread.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.SecurityInfoResult;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SecurityInfoRequest extends ApiRequest<SecurityInfoResult> {

    public String appType;

    public SecurityInfoRequest(String appType) {
        this.appType = appType;
    }

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = requestDispatcher.context;
        String appType = this.appType;
        Intent intent = new Intent(context, ContactIntentService.class);
        // A null appType is still added, as a null string extra.
        intent.putExtra("nl.dorrivik.dorrivik.service.params.PARAM_EXTRA_APP_TYPE", appType);
        intent.setAction("nl.dorrivik.dorrivik.service.action.ACTION_GET_SECURITY_INFO");
        ContactIntentService.enqueueWork(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(SecurityInfoResult result) {
        this.result = result;
        handleResult();
    }

}
