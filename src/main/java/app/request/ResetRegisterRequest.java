/*
 * Sends a reset-register request to the authentication service and then opens the registration
 * screen with the captcha image from the reply. The AppRestResponseResult event becomes the stored
 * result. Unlike ResetPasswordRequestTask, onAction starts the screen from any context and
 * finishes nothing.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.AppRestResponseResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ResetRegisterRequest extends ApiRequest<AppRestResponseResult> {

  public ResetRegisterRequest() {
    super();
  }

  @Override
  public final void onAction() {

    final Intent intent = new Intent(this.owner.context, RegisterActivity.class);
    // Needs a stored result; calling onAction before a reply arrives throws NullPointerException.
    intent.putExtra("captcha_image", this.result.getCaptchaImage());
    this.owner.context.startActivity(intent);
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_REGISTER_REQUEST");
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final AppRestResponseResult result) {
    this.result = result;

    this.handleResult();
  }
}
