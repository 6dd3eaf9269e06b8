/*
 * Logs in with a username, password and captcha through the authentication service. attach packs
 * the three values into a LOGIN work item. The RetrofitResponseResult that arrives over the event
 * bus is stored, checked, and then handed to the base class.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.core.SessionHost;
import app.result.RetrofitResponseResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoginRequest2 extends ApiRequest {

  /**
   * Session host that the reply handler calls when the reply has HTTP code 200 and message OK.
   */
  public final SessionHost callback;
  public final String      username;
  public final String      password;
  public final String      captcha;

  public LoginRequest2(final SessionHost callback, final String username,
      final String password, final String captcha) {
    this.callback = callback;
    this.username = username;
    this.password = password;
    this.captcha = captcha;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.LOGIN");
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", password);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", username);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", captcha);
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginResult(RetrofitResponseResult result) {
    this.result = result;

    // Both the code and the exact message must match; any other reply goes only to handleResult.
    if (result.getCode() == 200 && "OK".equals(result.getMessage())) {
      callback.logout();
    }

    // Runs for success and failure alike, so the base class sees every reply.
    handleResult();
  }
}
