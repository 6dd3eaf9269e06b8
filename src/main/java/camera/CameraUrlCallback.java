/*
 * Retrofit callback that posts a CameraUrlResult on the default EventBus for every outcome of the
 * camera URL call. Failures and error bodies give error results. A successful reply keeps its HTTP
 * code and message and attaches the parsed body.
 */
package camera;

import app.result.CameraUrlResult;

import eu.dorrivik.service2.response.GetObjectCameraUrlResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the stream address of an object camera as a CameraUrlResult.
 */
public final class CameraUrlCallback implements Callback<GetObjectCameraUrlResponse> {

    @Override
    public void onFailure(Call<GetObjectCameraUrlResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new CameraUrlResult(throwable));
    }

    @Override
    public void onResponse(Call<GetObjectCameraUrlResponse> call, Response<GetObjectCameraUrlResponse> response) {
        if (response.errorBody() != null) {
            EventBus.getDefault().post(XmobileApplication.restService.getErrorResult(CameraUrlResult.class, response));
        } else {
            CameraUrlResult result = new CameraUrlResult(response.code(), response.message());
            // Stored as given, so it is null when Retrofit returns no body, as for a 204 reply.
            result.cameraUrlResponse = response.body();
            EventBus.getDefault().post(result);
        }
    }
}
