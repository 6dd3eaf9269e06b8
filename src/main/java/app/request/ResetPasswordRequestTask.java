/*
 * Asks the authentication service for a reset-password request and uses the reply to open the
 * reset screen. The ResponseDefaultResult from the event bus is stored. onAction reads its captcha
 * image, adds the user kept from the constructor, and from an Activity starts the reset screen and
 * finishes the current one.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.result.ResponseDefaultResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ResetPasswordRequestTask extends ApiRequest<ResponseDefaultResult>{

  public String user;
  /**
   * Stays null unless a caller sets it before attach.
   */
  public String captcha = null;

  public ResetPasswordRequestTask(final String user) {
    this.user = user;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.RESET_PASSWORD_REQUEST");
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Override
  public final void onAction() {
    final Intent intent = new Intent(this.owner.context, ResetPasswordActivity.class);
    // Needs a stored result; calling onAction before a reply arrives throws NullPointerException.
    intent.putExtra("captcha_image", this.result.getCaptchaImage());
    intent.putExtra("user", this.user);
    final Context context = this.owner.context;

    if (context instanceof Activity) {
      context.startActivity(intent);
      ((Activity) this.owner.context).finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final ResponseDefaultResult result) {
    this.result = result;

    this.handleResult();
  }
}
