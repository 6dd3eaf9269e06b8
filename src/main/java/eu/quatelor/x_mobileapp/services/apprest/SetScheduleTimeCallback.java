/*
 * Turns the outcome of a SetObjectScheduleTime call into one SetScheduleTimeResult and posts it on
 * the default EventBus. Transport failures, such as no connection or an unparseable body, go
 * through onFailure() and build the result from the Throwable. Error HTTP replies are decoded by
 * restService.getErrorResult(). Other replies keep the status code and message, with the parsed
 * body as the payload.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetScheduleTimeCallback
        implements Callback<SetObjectScheduleTimeResponse>
{
    @Override
    public final void onFailure(Call<SetObjectScheduleTimeResponse> call, Throwable throwable)
    {
        AlarmObjectScheduleIntentService.SetScheduleTimeResult setScheduleTimeResult = new AlarmObjectScheduleIntentService.SetScheduleTimeResult(throwable);
        EventBus.getDefault().post(setScheduleTimeResult);
    }

    @Override
    public final void onResponse(Call<SetObjectScheduleTimeResponse> call, Response<SetObjectScheduleTimeResponse> response)
    {

        AlarmObjectScheduleIntentService.SetScheduleTimeResult setScheduleTimeResult;
        // A non-null error body means a non-2xx status, for example 400 or 500, so the body is not
        // parsed as a SetObjectScheduleTimeResponse.
        if (response.errorBody() != null)
        {
            AppRestService appRestService = XmobileApplication.restService;
            setScheduleTimeResult = appRestService
                    .getErrorResult(AlarmObjectScheduleIntentService.SetScheduleTimeResult.class, response);
        }
        else
        {
            setScheduleTimeResult=new AlarmObjectScheduleIntentService.SetScheduleTimeResult(response.code(),response.message());
            // The body can be null for a successful reply with no content, so subscribers must
            // allow a null response.
            setScheduleTimeResult.response = response.body();
        }
        EventBus.getDefault().post(setScheduleTimeResult);
    }
}
