/*
 * Logs the user out by enqueuing a LOGOUT work item on the authentication service, then stores the
 * ResponseWrapperResult that comes back. onPrepare and onAction are both overridden as empty, so
 * this request does no preparation and opens no screen once the reply is handled.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.ResponseWrapperResult;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LogoutRequest2 extends ApiRequest {

  @Override
  public final void onPrepare() {}

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.LOGOUT");
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(ResponseWrapperResult result) {

    this.result = result;

    this.handleResult();
  }

  @Override
  public final void onAction() {}

}
