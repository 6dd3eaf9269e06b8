/*
 * Delivers the log lines of a get-log call as a LogLinesResult on the default EventBus, whichever
 * way the call ends.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import app.result.LogLinesResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GetObjectLogCallback implements Callback<List<LogLine>> {
    @Override
    public final void onFailure(Call<List<LogLine>> call, Throwable throwable) {
        LogLinesResult result = new LogLinesResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<List<LogLine>> call, Response<List<LogLine>> response) {
        LogLinesResult result;
        // HTTP errors are built by getErrorResult with this class, so subscribers get the same
        // event type as on success.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(LogLinesResult.class, response);
        } else {
            result = new LogLinesResult(response.code(), response.message());
            // The decoded list is stored as is; it can be null, for example when a 2xx answer has
            // no body.
            result.logLines = response.body();
        }
        EventBus.getDefault().post(result);
    }
}
