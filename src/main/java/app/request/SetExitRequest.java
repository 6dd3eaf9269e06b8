/*
 * Enqueues a set-exit job on the alarm object edit service and stores the AppResultCarrier reply
 * from the event bus; onAction is empty, so no screen follows.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.AppResultCarrier;
import eu.quatelor.x_mobileapp.services.apprest.AlarmObjectEditIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.app.JobIntentService;

public final class SetExitRequest extends ApiRequest {

  /**
   * Left null by the constructor, so a caller must assign it before attach, which builds the
   * intent from this field rather than from the dispatcher's context.
   */
  public Context context;

  public SetExitRequest() {
  }

  @Override
  public final void onAction() {
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = this.context;
    final Intent intent = new Intent(context, AlarmObjectEditIntentService.class);
    intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.ACTION_SET_EXIT");
    // Uses job ID 1100, the same as AlarmAddressSetRequest, because both enqueue work to the same
    // service class.
    JobIntentService.enqueueWork(context, AlarmObjectEditIntentService.class, 1100, intent);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final AppResultCarrier result) {
    this.result = result;

    this.handleResult();
  }

}
