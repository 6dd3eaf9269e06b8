/*
 * Turns the reply to an object-schedule request into one
 * AlarmObjectScheduleIntentService.ObjectSchedulesResult and posts it on the default EventBus.
 * Error replies are mapped by restService.getErrorResult. Successes carry the schedule list, and
 * transport failures wrap the Throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ObjectScheduleCallback implements Callback<List<ObjectSchedule>> {

    @Override
    public final void onResponse(Call<List<ObjectSchedule>> call, Response<List<ObjectSchedule>> response) {
        // Declared before the branch so both paths meet at the single post below, giving exactly
        // one event per reply; a successful reply with no body leaves schedules null.
        AlarmObjectScheduleIntentService.ObjectSchedulesResult result = null;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(AlarmObjectScheduleIntentService.ObjectSchedulesResult.class, response);
        } else {
            result = new AlarmObjectScheduleIntentService.ObjectSchedulesResult(response.code(), response.message());
            result.schedules = response.body();
        }
        EventBus.getDefault().post(result);
    }


    @Override
    public final void onFailure(Call<List<ObjectSchedule>> call, Throwable throwable) {
        AlarmObjectScheduleIntentService.ObjectSchedulesResult result = new AlarmObjectScheduleIntentService.ObjectSchedulesResult(throwable);
        EventBus.getDefault().post(result);
    }
}
