/*
 * Retrofit callback that posts one PostalCodesResult per lookup on the default EventBus. A failed
 * call carries the throwable, an error body goes through restService.getErrorResult, and a success
 * copies the code, message and address list.
 */
package app.property.task;

import app.result.PostalCodesResult;

import eu.dorrivik.service2.model.PostalCode;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the addresses found for a postal code as a PostalCodesResult.
 */
public final class PostalCodesCallback implements Callback<List<PostalCode>> {

    @Override
    public void onFailure(Call<List<PostalCode>> call, Throwable throwable) {
        EventBus.getDefault().post(new PostalCodesResult(throwable));
    }

    @Override
    public void onResponse(Call<List<PostalCode>> call, Response<List<PostalCode>> response) {
        if (response.errorBody() != null) {
            EventBus.getDefault().post(XmobileApplication.restService.getErrorResult(PostalCodesResult.class, response));
        } else {
            PostalCodesResult result = new PostalCodesResult(response.code(), response.message());
            // A missing body leaves postalCodes at whatever value the result was constructed with,
            // so subscribers do not see null from this path.
            if (response.body() != null) {
                result.postalCodes = response.body();
            }
            EventBus.getDefault().post(result);
        }
    }
}
