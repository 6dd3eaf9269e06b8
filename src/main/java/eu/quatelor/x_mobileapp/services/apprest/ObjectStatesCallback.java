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

/**
 * Converts each Retrofit outcome into exactly one ObjectStateListResult, which is posted on the
 * event bus.
 */
public final class ObjectStatesCallback
  implements Callback<List<ObjectState>>
{
  @Override
  public final void onFailure(Call<List<ObjectState>> paramCall, Throwable paramThrowable)
  {
    ObjectStateListResult objectStateListResult = new ObjectStateListResult(paramThrowable);
    EventBus localEventBus = EventBus.getDefault();
    localEventBus.post(objectStateListResult);
  }

  @Override
  public final void onResponse(Call<List<ObjectState>> paramCall, Response<List<ObjectState>> paramResponse)
  {
    ObjectStateListResult objectStateListResult;
    // An error body is decoded by restService. Otherwise the result takes its code and message
    // from the HTTP response, and its states come from the body, which may be null.
    if (paramResponse.errorBody() != null)
    {
        AppRestService appRestService = XmobileApplication.restService;
        objectStateListResult = appRestService.getErrorResult(ObjectStateListResult.class, paramResponse);
    }
    else
    {
        int responceCode = paramResponse.code();
        String responceMessage = paramResponse.message();
        objectStateListResult = new ObjectStateListResult(responceCode,responceMessage);
        List<ObjectState> localObject1 = paramResponse.body();
        objectStateListResult.objectStates = localObject1;
    }
    EventBus evenBus = EventBus.getDefault();
    evenBus.post(objectStateListResult);
  }
}
