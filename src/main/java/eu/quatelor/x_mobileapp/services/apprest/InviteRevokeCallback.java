/*
 * Posts a StatusResult on the default EventBus for each outcome of the revoke call sent by
 * ContactIntentService.revokeInvite: a result built by getErrorResult for a non-2xx answer, the
 * code and message on success, or the Throwable on transport failure.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.StatusResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InviteRevokeCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        StatusResult ocRes = null;
        if(response.errorBody() != null) {
            ocRes = XmobileApplication.restService.getErrorResult(StatusResult.class, response);
        } else {
            // The response body is not read; subscribers get only the code and message.
            ocRes = new StatusResult(response.code(), response.message());
        }
        EventBus.getDefault().post(ocRes);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        StatusResult ocRes = new StatusResult(t);
        EventBus.getDefault().post(ocRes);
    }
}
