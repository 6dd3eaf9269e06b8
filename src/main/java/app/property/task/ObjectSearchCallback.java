/*
 * Retrofit callback that posts one ServiceResponse for an object search on the default EventBus. A
 * failed call carries the throwable, an error body is converted by restService.getErrorResult, and
 * a success copies the code, message and list.
 */
package app.property.task;

import app.result.ServiceResponse;

import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the outcome of an object search as one ServiceResponse holding the groups found.
 */
public final class ObjectSearchCallback implements Callback<List<ServiceObject>> {

    @Override
    public void onFailure(Call<List<ServiceObject>> call, Throwable throwable) {
        EventBus.getDefault().post(new ServiceResponse(throwable));
    }

    @Override
    public void onResponse(Call<List<ServiceObject>> call, Response<List<ServiceObject>> response) {
        // An error body, not the status code, decides that the call failed on the server side.
        if (response.errorBody() != null) {
            EventBus.getDefault().post(XmobileApplication.restService.getErrorResult(ServiceResponse.class, response));
        } else {
            ServiceResponse result = new ServiceResponse(response.code(), response.message());
            // An empty body keeps the empty list.
            if (response.body() != null) {
                // The body list is stored by reference, not copied.
                result.serviceObjects = response.body();
            }
            EventBus.getDefault().post(result);
        }
    }
}
