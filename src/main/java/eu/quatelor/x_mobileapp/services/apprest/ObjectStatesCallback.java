/*
 * Turns the outcome of a GetObjectStates call into one ObjectStateListResult and posts it on the
 * default EventBus, once per completed call. A transport failure becomes a result built from the
 * Throwable. An HTTP reply with an error body is decoded by restService.getErrorResult(). Any
 * other reply carries the status code, the message and the body list.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.model.ObjectState;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import app.result.ObjectStateListResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ObjectStatesCallback
  implements Callback<List<ObjectState>>
{
  @Override
  public final void onFailure(Call<List<ObjectState>> call, Throwable throwable)
  {
    ObjectStateListResult objectStateListResult = new ObjectStateListResult(throwable);
    EventBus.getDefault().post(objectStateListResult);
  }

  @Override
  public final void onResponse(Call<List<ObjectState>> call, Response<List<ObjectState>> response)
  {
    ObjectStateListResult objectStateListResult;
    // Retrofit sets errorBody only for non-2xx replies, so a 200 with an empty list still takes
    // the success branch.
    if (response.errorBody() != null)
    {
        AppRestService appRestService = XmobileApplication.restService;
        objectStateListResult = appRestService.getErrorResult(ObjectStateListResult.class, response);
    }
    else
    {
        objectStateListResult = new ObjectStateListResult(response.code(),response.message());
        objectStateListResult.objectStates = response.body();
    }
    EventBus.getDefault().post(objectStateListResult);
  }
}
