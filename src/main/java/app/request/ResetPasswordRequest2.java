/*
 * Sends a reset-password call carrying a username and captcha to the authentication service. The
 * ThrowableResult that comes back over the event bus is stored and passed to the base class. There
 * is no onAction override here, so any follow-up comes from the base class.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ThrowableResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ResetPasswordRequest2 extends ApiRequest {

  public String captcha;
  public String username;

  public ResetPasswordRequest2(final String captcha, final String username) {
    this.captcha = captcha;
    this.username = username;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", this.username);
    // The action can be set after the extras, since only the finished intent is enqueued.
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD");
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final ThrowableResult result) {
    this.result = result;

    this.handleResult();
  }
}
