/*
 * Asks the authentication service to validate credentials, with no extras beyond the action. The
 * ValidateCredentialsResult posted back on EventBus goes through the base handleResult on the main
 * thread.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ValidateCredentialsResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ValidateCredentialsRequest extends ApiRequest<ValidateCredentialsResult> {

    public ValidateCredentialsRequest() {
        super();
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        // Sets owner and subscribes before owner.context is read and the work is queued.
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_VALIDATE_CREDENTIALS");
        AuthenticationIntentService.enqueue(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ValidateCredentialsResult result) {
        this.result = result;
        handleResult();
    }
}
