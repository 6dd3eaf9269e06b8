/*
 * Retrofit callback that turns each outcome of the accept-terms call into an AcceptTermsResult and
 * posts it on the default EventBus. A thrown error becomes an error result, and a response with an
 * error body is converted by restService.getErrorResult. Any other response is wrapped.
 */
package callbacks;

import eu.dorrivik.service2.response.AcceptTermsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AcceptTermsResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports accept-terms outcomes as AcceptTermsResult; on success the parsed body is attached as
 * well as the response.
 */
public final class AcceptTermsCallback implements Callback<AcceptTermsResponse> {
    @Override
    public final void onFailure(Call<AcceptTermsResponse> call, Throwable t) {
        AcceptTermsResult result = new AcceptTermsResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AcceptTermsResponse> call, Response<AcceptTermsResponse> response) {
        AcceptTermsResult result;
        // Retrofit sets errorBody only on unsuccessful responses, so this branch covers non-2xx
        // replies.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(AcceptTermsResult.class, response);
        } else {
            result = new AcceptTermsResult(response);
            result.body = response.body();
        }

        EventBus.getDefault().post(result);
    }
}
