/*
 * Turns each answer of a supported-services call into an ObjectSupportedServiceListResult and
 * posts it on the default EventBus. Each path posts once, so subscribers get a single result per
 * call whether it failed, was refused or succeeded.
 */
package supported;

import app.result.ObjectSupportedServiceListResult;

import eu.dorrivik.service2.response.GetObjectSupportedServicesResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one ObjectSupportedServiceListResult for every supported-services lookup.
 */
public final class SupportedServicesCallback implements Callback<GetObjectSupportedServicesResponse> {

    @Override
    public final void onResponse(Call<GetObjectSupportedServicesResponse> call, Response<GetObjectSupportedServicesResponse> response) {
        ObjectSupportedServiceListResult result;
        // An error body marks a non-2xx answer, and the shared rest service turns it into a result
        // with the server's code and error.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ObjectSupportedServiceListResult.class, response);
        } else {
            result = new ObjectSupportedServiceListResult(response.code(), response.message());
            // A 2xx answer may come without a body, and then supportedServices stays unset.
            if (response.body() != null) {
                result.supportedServices = response.body().getSupportedServices();
            }
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<GetObjectSupportedServicesResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new ObjectSupportedServiceListResult(throwable));
    }
}
