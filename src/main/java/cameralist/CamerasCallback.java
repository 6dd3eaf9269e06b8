/*
 * Retrofit callback that posts an ObjectCameraResult on the default EventBus for every outcome of
 * the cameras call. A thrown error and an error body each give an error result. A successful reply
 * carries its HTTP code, its message and, when present, the camera list.
 */
package cameralist;

import app.result.ObjectCameraResult;

import eu.dorrivik.service2.model.ObjectCamerasList;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the cameras of the object as an ObjectCameraResult.
 */
public final class CamerasCallback implements Callback<ObjectCamerasList> {

    @Override
    public void onFailure(Call<ObjectCamerasList> call, Throwable throwable) {
        EventBus.getDefault().post(new ObjectCameraResult(throwable));
    }

    @Override
    public void onResponse(Call<ObjectCamerasList> call, Response<ObjectCamerasList> response) {
        if (response.errorBody() != null) {
            EventBus.getDefault().post(XmobileApplication.restService.getErrorResult(ObjectCameraResult.class, response));
        } else {
            ObjectCameraResult result = new ObjectCameraResult(response.code(), response.message());
            // objectCameras is set only when both the body and its camera list are present;
            // otherwise it stays as the constructor left it.
            if (response.body() != null && response.body().getCameras() != null) {
                result.objectCameras = response.body().getCameras();
            }
            EventBus.getDefault().post(result);
        }
    }
}
