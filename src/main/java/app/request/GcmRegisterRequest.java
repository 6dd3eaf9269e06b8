/*
 * Registers the device for push messages through a background job and then chains to fetching push
 * notifications. No result is received here. getNextRequest returns a new
 * GetPushNotificationsRequest whenever the config is present.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.GcmRegisterService;
import androidx.core.app.JobIntentService;

import java.util.Objects;

public final class GcmRegisterRequest extends ApiRequest {

  public GcmRegisterRequest() {
    // registered is inherited from the base class and starts out cleared for this request.
    this.registered = false;
  }

  @Override
  public final ApiRequest getNextRequest() {
    Objects.requireNonNull(XmobileApplication.config);
    return new GetPushNotificationsRequest();
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.owner.context;
    final Intent intent = new Intent(context, GcmRegisterService.class);
    intent.setAction("register");
    // Every enqueue to GcmRegisterService must keep this same job ID.
    JobIntentService.enqueueWork(context, GcmRegisterService.class, 1123050, intent);
  }

}
