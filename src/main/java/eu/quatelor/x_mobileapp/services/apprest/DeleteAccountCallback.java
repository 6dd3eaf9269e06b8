/*
 * Turns the outcome of the delete-account call enqueued by
 * AuthenticationIntentService.deleteAccount into a DeleteAccountResult posted on the default
 * EventBus. A failure wraps the Throwable, an error body is decoded through
 * restService.getErrorResult, and a successful reply keeps the response.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.DeleteAccountResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.DeleteAccountResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteAccountCallback implements Callback<DeleteAccountResponse> {
    @Override
    public final void onFailure(Call<DeleteAccountResponse> call, Throwable t) {
        DeleteAccountResult result = new DeleteAccountResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<DeleteAccountResponse> call, Response<DeleteAccountResponse> response) {
        DeleteAccountResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(DeleteAccountResult.class, response);

        } else {
            result = new DeleteAccountResult(response);
            // The decoded DeleteAccountResponse goes into baseResult so listeners can read the
            // server's payload as well as the status.
            result.baseResult = response.body();
        }

        EventBus.getDefault().post(result);
    }
}
