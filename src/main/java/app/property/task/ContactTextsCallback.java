/*
 * Retrofit callback that turns the contact-texts call into one ContactTextsResult posted on the
 * default EventBus. A failed call posts a result holding the throwable. An error body is converted
 * by restService.getErrorResult, and otherwise the code, message and body are copied.
 */
package app.property.task;

import app.result.ContactTextsResult;

import eu.dorrivik.service2.response.GetObjectContactTextsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the contact texts (functions, relations, roles) of the object as a ContactTextsResult.
 */
public final class ContactTextsCallback implements Callback<GetObjectContactTextsResponse> {

    @Override
    public void onFailure(Call<GetObjectContactTextsResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new ContactTextsResult(throwable));
    }

    @Override
    public void onResponse(Call<GetObjectContactTextsResponse> call, Response<GetObjectContactTextsResponse> response) {
        // Whether an error body is present picks the branch; the status code itself is not
        // checked.
        if (response.errorBody() != null) {
            EventBus.getDefault().post(XmobileApplication.restService.getErrorResult(ContactTextsResult.class, response));
        } else {
            ContactTextsResult result = new ContactTextsResult(response.code(), response.message());
            // Stored as is, so a success without a body, such as a 204, leaves it null.
            result.contactTextsResponse = response.body();
            EventBus.getDefault().post(result);
        }
    }
}
