package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.model.LogLine;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import result.SessionFormsResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a SessionFormsResult for every outcome of a session-forms request. On success it carries
 * the returned log lines, which may be null.
 */
public final class GetObjectSessionFormsCallback implements Callback<List<LogLine>> {
    @Override
    public final void onFailure(Call<List<LogLine>> call, Throwable throwable) {
        SessionFormsResult result = new SessionFormsResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<List<LogLine>> call, Response<List<LogLine>> response) {
        SessionFormsResult result;
        // A non-null error body means an HTTP error, which is handed to the shared error parser.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(SessionFormsResult.class, response);
        } else {
            result = new SessionFormsResult(response.code(), response.message());
            result.logLines = response.body();
        }
        EventBus.getDefault().post(result);
    }
}
