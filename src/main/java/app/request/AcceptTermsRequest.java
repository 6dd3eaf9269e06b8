/*
 * Sends the accept-terms action to the authentication service and takes the AcceptTermsResult from
 * the event bus on the main thread. The follow-up is always a new AlarmObjectsRequest.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.AcceptTermsResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AcceptTermsRequest extends ApiRequest<AcceptTermsResult> {

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = requestDispatcher.context;
        AuthenticationIntentService.enqueueWork(context, new Intent(context, AuthenticationIntentService.class)
                .setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_ACCEPT_TERMS"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(AcceptTermsResult result) {
        this.result = result;
        handleResult();
    }

    @Override
    public ApiRequest<?> getNextRequest() {
        return new AlarmObjectsRequest();
    }
}
