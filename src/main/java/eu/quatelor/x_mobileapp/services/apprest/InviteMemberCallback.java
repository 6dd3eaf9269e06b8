package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import result.InviteMemberResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an InviteMemberResult for every outcome of an invite call: an error body, success, or a
 * transport failure.
 */
public final class InviteMemberCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        InviteMemberResult ocRes = null;
        // The error body, not the status code, decides which result is built.
        if(response.errorBody() != null) {
            ocRes = XmobileApplication.restService.getErrorResult(InviteMemberResult.class, response);
        } else {
            ocRes = new InviteMemberResult(response.code(), response.message());
        }
        EventBus.getDefault().post(ocRes);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        InviteMemberResult ocRes = new InviteMemberResult(t);
        EventBus.getDefault().post(ocRes);
    }
}
