package assistance;

import app.result.AppRestResultResponse;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one AppRestResultResponse for every start of a supported service.
 */
public final class StartServiceCallback implements Callback<AppRestResult> {

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AppRestResultResponse result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(AppRestResultResponse.class, response);
        } else {
            result = new AppRestResultResponse(response.code(), response.message());
            result.appRestResult = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        EventBus.getDefault().post(new AppRestResultResponse(throwable));
    }
}
