/*
 * Wraps the outcome of a get-test-zones call in an ObjectTestZonesResult and posts it on the
 * default EventBus, whether the call failed, returned an HTTP error or succeeded.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.GetObjectTestZonesResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ObjectTestZonesResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GetObjectTestZonesCallback implements Callback<GetObjectTestZonesResponse> {
    @Override
    public final void onFailure(Call<GetObjectTestZonesResponse> call, Throwable throwable) {
        ObjectTestZonesResult result = new ObjectTestZonesResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<GetObjectTestZonesResponse> call, Response<GetObjectTestZonesResponse> response) {
        ObjectTestZonesResult result;
        if (response.errorBody() != null) {
            // A non-null errorBody marks a non-2xx answer, for which body() is null, so the result
            // comes from getErrorResult.
            result = XmobileApplication.restService.getErrorResult(ObjectTestZonesResult.class, response);
        } else {
            result = new ObjectTestZonesResult(response.code(), response.message());
            // On success the result keeps the status, e.g. 200 and OK, plus the decoded response
            // object.
            result.testZones = response.body();
        }
        EventBus.getDefault().post(result);
    }
}
