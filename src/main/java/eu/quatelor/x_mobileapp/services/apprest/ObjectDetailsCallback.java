/*
 * Delivers the outcome of an object-details request to subscribers as an AlarmDetailsResult on the
 * default EventBus. An error body is mapped through restService.getErrorResult, a success stores
 * the AlarmObjectDetails body next to the code and message, and onFailure wraps the Throwable.
 * PermissionIntentService.getObjectDetails posts the same type itself when configuration is
 * missing, so subscribers need to handle only one result type.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AlarmDetailsResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ObjectDetailsCallback implements Callback<AlarmObjectDetails> {

    @Override
    public final void onResponse(Call<AlarmObjectDetails> call, Response<AlarmObjectDetails> response) {
        if (response.errorBody() != null) {
            AlarmDetailsResult result = XmobileApplication.restService.getErrorResult(AlarmDetailsResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            AlarmDetailsResult result = new AlarmDetailsResult(response.code(), response.message());
            // The body can be null for an empty 2xx reply; it is stored as is.
            result.alarmObjectDetails = response.body();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public final void onFailure(Call<AlarmObjectDetails> call, Throwable throwable) {
        AlarmDetailsResult result = new AlarmDetailsResult(throwable);
        EventBus.getDefault().post(result);
    }
}
