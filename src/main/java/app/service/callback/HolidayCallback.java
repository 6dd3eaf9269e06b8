/*
 * Handles the holiday info REST call for one contact list. Failures and error responses are posted
 * as a HolidayInfoResult. A successful response is copied into the result, labelled with the list
 * id, saved through ContactListDao and then posted on the default EventBus.
 */
package app.service.callback;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.database.ContactListDao;
import app.result.HolidayInfoResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HolidayCallback implements Callback<List<HolidayInfo>> {

    public final ContactIntentService service;
    public final String listId;

    public HolidayCallback(final ContactIntentService s, final String listId) {
        this.service = s;
        this.listId = listId;
    }

    @Override
    public void onFailure(final Call<List<HolidayInfo>> call, final Throwable t) {
        final HolidayInfoResult result = new HolidayInfoResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public void onResponse(final Call<List<HolidayInfo>> call, final Response<List<HolidayInfo>> response) {
        final HolidayInfoResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(HolidayInfoResult.class, response);
        } else {
            result = new HolidayInfoResult(response.code(), response.message());
            if (response.body() != null) {
                // The body is copied into a new list. With a null body this step is skipped, and
                // whatever holidayInfos holds is still passed to saveHolidayInfos.
                result.holidayInfos = new ArrayList<>(response.body());
            }
            // The label carries the list id given at construction, tying the holidays to their
            // contact list.
            result.label = listId;

            final ContactListDao holidayStore = new ContactListDao(service.getBaseContext(), 0);
            holidayStore.saveHolidayInfos(result.holidayInfos);
        }

        EventBus.getDefault().post(result);
    }
}
