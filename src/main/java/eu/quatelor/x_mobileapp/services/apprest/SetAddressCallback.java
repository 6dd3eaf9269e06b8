/*
 * Turns the outcome of the address update into an AppRestResultHolder posted on the EventBus. A
 * network failure wraps the throwable, and an error body is parsed by the REST service. A
 * successful body whose result code is "ValidationError" gets a ServiceError attached, and any
 * other success carries only the HTTP code and message.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import app.result.AppRestResultHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetAddressCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable t) {

        AppRestResultHolder result = new AppRestResultHolder(t);
        EventBus.getDefault().post(result);
    }
    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response)
    {
        // Retrofit sets errorBody only for responses that are not successful, so this branch
        // handles HTTP error statuses.
        if (response.errorBody() != null)
        {
            @SuppressWarnings("unchecked")
            AppRestResultHolder result = XmobileApplication.restService.getErrorResult(AppRestResultHolder.class, response);
            EventBus.getDefault().post(result);
        }
        else
            {
                // Calling equals on the constant makes a null result code fall through to the
                // plain success branch.
                if("ValidationError".equals(response.body().getResultCode()))
                {
                    // Example: result code "ValidationError" with text "Postal code invalid"
                    // yields an error with that string and that text, while the holder keeps the
                    // HTTP code, such as 200.
                    ServiceError error = new ServiceError();
                    error.setErrorText(response.body().getResultText());
                    error.setErrorString(response.body().getResultCode());

                    AppRestBaseResult result = new AppRestResultHolder(response.code(), response.message());
                    result.setError(error);
                    EventBus.getDefault().post(result);
                }
                else
                    {
                        // Any other result code carries only the HTTP code and message, so the
                        // body's result text does not reach subscribers.
                        AppRestResultHolder result = new AppRestResultHolder(response.code(), response.message());
                        EventBus.getDefault().post(result);
                    }
            }
    }

}
