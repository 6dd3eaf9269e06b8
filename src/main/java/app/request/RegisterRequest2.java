/*
 * Submits a registration with a user ID, password and captcha to the authentication service. The
 * ErrorResult event is stored and passed to the base class. onAction then opens the
 * registration-submitted screen with the user ID and finishes the current Activity.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.result.ErrorResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.register.RegistrationSubmittedActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RegisterRequest2 extends ApiRequest {

  /**
   * Sent under the USERNAME extra key, and later passed to the confirmation screen.
   */
  public String userId;
  public String password;
  public String captcha;

  public RegisterRequest2(final String userId, final String password, final String captcha) {
    this.userId = userId;
    this.password = password;
    this.captcha = captcha;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.REGISTER");
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PASSWORD", this.password);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.USERNAME", this.userId);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Override
  public final void onAction() {

    final Intent intent = new Intent(this.owner.context, RegistrationSubmittedActivity.class);
    intent.putExtra("param_extra_user_id", this.userId);
    final Context context = this.owner.context;

    // When the context is not an Activity, nothing is started or finished.
    if (context instanceof Activity) {
      context.startActivity(intent);
      ((Activity) this.owner.context).finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final ErrorResult result) {
    // The reply is stored whatever it holds; this class does not inspect it.
    this.result = result;

    this.handleResult();
  }
}
