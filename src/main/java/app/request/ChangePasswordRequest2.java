/*
 * Asks the authentication service to change the password. attach queues an intent carrying the
 * current password, the new one and the captcha. The ChangePasswordResult the service posts on
 * EventBus reaches onResult on the main thread and goes through the base handleResult.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ChangePasswordResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ChangePasswordRequest2 extends ApiRequest<ChangePasswordResult> {

    public String password, newPassword, captcha;

    public ChangePasswordRequest2(String password, String newPassword, String captcha) {
        this.password = password;
        this.newPassword = newPassword;
        this.captcha = captcha;
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        // Called first so that owner is set before owner.context is read, and so the subscription
        // exists before the work is queued.
        super.attach(owner);
        Context c = owner.context;
        Intent intent = new Intent(c, AuthenticationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_CHANGE_PASSWORD");
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.NEW_PASSWORD", newPassword);
        intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", captcha);
        AuthenticationIntentService.enqueue(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ChangePasswordResult result) {
        this.result = result;
        handleResult();
    }
}
