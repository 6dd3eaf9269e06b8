/*
 * Sends an alarm object's edited details to the edit service as a set-address job and takes the
 * reply from the event bus. attach enqueues the work. The AppRestResultHolder event is stored as
 * the result and passed to the base class's handleResult. onAction is empty, so finishing this
 * request opens no screen.
 */
package app.request;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.result.AppRestResultHolder;
import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

public final class AlarmAddressSetRequest extends ApiRequest {

  public Context             context;
  public AlarmObjectDetails  details;

  /**
   * The job is started with the context given here, not with the dispatcher's context.
   */
  public AlarmAddressSetRequest(final Context context, final AlarmObjectDetails details) {
    this.context = context;
    this.details = details;
  }

  @Override
  public final void onAction() {
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.context;
    final Intent intent = new Intent(context, AlarmObjectEditIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_SET_ADDRESS");
    // The cast picks the Parcelable overload of putExtra; details that do not implement Parcelable
    // throw ClassCastException here.
    intent.putExtra("PARAM_ALARM_OBJECT_DETAILS", (Parcelable) this.details);
    // JobIntentService needs the same job ID for all work sent to one service class; 1100 matches
    // the ID that SetExitRequest uses for this service.
    JobIntentService.enqueueWork(context, AlarmObjectEditIntentService.class, 1100, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final AppRestResultHolder result) {
    this.result = result;

    this.handleResult();
  }

}
