/*
 * Turns the Retrofit outcome of the invitation sent by ContactIntentService.inviteMember into an
 * app.result.EmptyResult, the imported type and not the nested one in ContactIntentService.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.EmptyResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an EmptyResult for every outcome of an invite call: an error body, success, or a
 * transport failure.
 */
public final class InviteMemberCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        EmptyResult ocRes = null;
        // A non-2xx status comes with an error body, which getErrorResult turns into the result;
        // on success only the code and message are kept, since the body is not read.
        if(response.errorBody() != null) {
            ocRes = XmobileApplication.restService.getErrorResult(EmptyResult.class, response);
        } else {
            ocRes = new EmptyResult(response.code(), response.message());
        }
        EventBus.getDefault().post(ocRes);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        EmptyResult ocRes = new EmptyResult(t);
        EventBus.getDefault().post(ocRes);
    }
}
