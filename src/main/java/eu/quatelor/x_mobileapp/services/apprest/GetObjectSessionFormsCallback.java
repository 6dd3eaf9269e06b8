/*
 * Handles the session-forms answer the same way as the log callback, but posts LogLinesResult2;
 * EventBus routes by event class, so it reaches LogLinesResult2 subscribers rather than those of
 * LogLinesResult.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import app.result.LogLinesResult2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a LogLinesResult2 for every outcome of a session-forms request. On success it carries
 * the returned log lines, which may be null.
 */
public final class GetObjectSessionFormsCallback implements Callback<List<LogLine>> {
    @Override
    public final void onFailure(Call<List<LogLine>> call, Throwable throwable) {
        // Network and conversion failures arrive here instead of in onResponse, and the throwable
        // is wrapped.
        LogLinesResult2 result = new LogLinesResult2(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<List<LogLine>> call, Response<List<LogLine>> response) {
        LogLinesResult2 result;
        // Passing LogLinesResult2.class makes the error result the same type as a success result.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(LogLinesResult2.class, response);
        } else {
            result = new LogLinesResult2(response.code(), response.message());
            result.logLines = response.body();
        }
        EventBus.getDefault().post(result);
    }
}
