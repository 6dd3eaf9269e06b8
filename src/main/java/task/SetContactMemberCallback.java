/*
 * Reports each contact member create, update or delete as one CodeResult on the default EventBus,
 * keeping only the status. The AppRestResult body of a successful answer is not read. A non-2xx
 * answer is parsed by the shared rest service, and a network failure wraps the throwable.
 */
package task;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.CodeResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a CodeResult with the status of every contact member create, update or delete.
 */
public final class SetContactMemberCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        CodeResult result = new CodeResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        CodeResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(CodeResult.class, response);
        } else {
            result = new CodeResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }
}
