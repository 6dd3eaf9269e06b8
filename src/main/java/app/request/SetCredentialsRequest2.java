/*
 * Saves a set of credentials of one type, together with a captcha, through the authentication
 * service. attach packs the type, credential list and captcha into a SET_CREDENTIALS work item.
 * The StateResult event is stored and handed to the base class. onAction then closes the current
 * screen when the context is an Activity.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.result.StateResult;
import eu.dorrivik.service2.response.Credential;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public final class SetCredentialsRequest2 extends ApiRequest{

  public final String credentialType;
  /**
   * putParcelableArrayListExtra accepts this list only because Credential is Parcelable.
   */
  public final ArrayList<Credential> credentials;
  public final String captcha;

  public SetCredentialsRequest2(String credentialType, ArrayList<Credential> credentials, String captcha) {
    this.credentialType = credentialType;
    this.credentials = credentials;
    this.captcha = captcha;
  }

  @Override
  public final void onAction() {
    final Context context = this.owner.context;
    // With any other kind of context this does nothing.
    if (context instanceof Activity) {
      ((Activity) context).finish();
    }
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, AuthenticationIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.SET_CREDENTIALS");
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIAL_TYPE", this.credentialType);
    intent.putParcelableArrayListExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CREDENTIALS", this.credentials);
    intent.putExtra("eu.quatelor.x_mobileapp.services.apprest.extra.CAPTCHA", this.captcha);
    AuthenticationIntentService.enqueueWork(context, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final StateResult result) {
    this.result = result;
    this.handleResult();
  }
}
