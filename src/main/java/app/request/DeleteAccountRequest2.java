/*
 * Queues an account-deletion intent with the password and captcha for the authentication service.
 * The DeleteAccountResult it posts on EventBus is stored and passed to the base handleResult on
 * the main thread.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.DeleteAccountResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DeleteAccountRequest2 extends ApiRequest<DeleteAccountResult> {

    public String password, captcha;

    public DeleteAccountRequest2(String password, String captcha) {
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_DELETE_ACCOUNT");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", captcha);
        AuthenticationIntentService.enqueue(c, intent);
    }

    /**
     * EventBus matches subscribers by parameter type, so every registered instance of this request
     * receives any DeleteAccountResult that is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(DeleteAccountResult result) {
        this.result = result;
        handleResult();
    }
}
