/*
 * Turns the outcome of the exit state update into an AppResultCarrier on the EventBus: a network
 * failure wraps the throwable, an error body is parsed by the REST service and a success carries
 * the HTTP code and message, with no check of the body's result code.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import app.result.AppResultCarrier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetExitStateCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable t) {

        AppResultCarrier result = new AppResultCarrier(t);
        EventBus.getDefault().post(result);

    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        // Retrofit sets errorBody only for unsuccessful responses; parsing it is left to the REST
        // service.
        if (response.errorBody() != null) {
            @SuppressWarnings("unchecked")
            AppResultCarrier result = XmobileApplication.restService.getErrorResult(AppResultCarrier.class, response);
            EventBus.getDefault().post(result);
        }
        else
        {
            {
                // Unlike the address callback, a "ValidationError" result code is not told apart
                // here and is posted as a plain success.
                AppResultCarrier result = new AppResultCarrier(response.code(), response.message());
                EventBus.getDefault().post(result);
            }
        }
    }

}
