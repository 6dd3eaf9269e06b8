/*
 * Fetches the test zones of one object by its ID through the object test service, then stores the
 * ObjectTestZonesResult posted back on the main thread and hands it to the base class.
 */
package app.request;

import app.result.ObjectTestZonesResult;
import eu.quatelor.x_mobileapp.services.apprest.ObjectTestIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ObjectTestRequest extends ApiRequest<ObjectTestZonesResult> {

  public Long objectId;

  public ObjectTestRequest(final Long objectId) {
    this.objectId = objectId;
  }


  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);
    ObjectTestIntentService.startGetZones(this.owner.context, this.objectId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final ObjectTestZonesResult result) {

    this.result = result;
    this.handleResult();

  }

}
