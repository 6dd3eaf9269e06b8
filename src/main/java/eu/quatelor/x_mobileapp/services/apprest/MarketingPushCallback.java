/*
 * Converts the reply to a marketing-push settings request into a MarketingPushResult and posts it
 * on the default EventBus. Error replies are built by restService.getErrorResult. Successful ones
 * carry the status code, message and GetMarketingPushResponse body, and transport failures wrap
 * the Throwable. Each call therefore ends in one posted result of the same type.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.MarketingPushResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarketingPushCallback implements Callback<GetMarketingPushResponse> {

    @Override
    public final void onResponse(Call<GetMarketingPushResponse> call, Response<GetMarketingPushResponse> response) {
        // Retrofit leaves errorBody null on 2xx replies, so this test alone separates server
        // errors from successes.
        if (response.errorBody() != null) {
            MarketingPushResult result = XmobileApplication.restService.getErrorResult(MarketingPushResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            MarketingPushResult result = new MarketingPushResult(response.code(), response.message());
            result.marketingPush = response.body();
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public final void onFailure(Call<GetMarketingPushResponse> call, Throwable throwable) {
        MarketingPushResult result = new MarketingPushResult(throwable);
        EventBus.getDefault().post(result);
    }
}
