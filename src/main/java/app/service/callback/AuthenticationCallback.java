/*
 * Turns the outcome of a body-less authentication REST call into a ResponseWrapperResult posted on
 * the default EventBus. Each of the three paths (transport failure, error response, success) posts
 * exactly one result.
 */
package app.service.callback;

import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.AuthenticationIntentService;

import org.greenrobot.eventbus.EventBus;

import app.result.ResponseWrapperResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link Callback} which handles REST call to the Authentication Service
 */
public final class AuthenticationCallback implements Callback<Void> {

    public final AuthenticationIntentService service;

    public AuthenticationCallback(final AuthenticationIntentService service) {
        this.service = service;
    }

    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
        final ResponseWrapperResult result = new ResponseWrapperResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        final ResponseWrapperResult result;

        // Retrofit supplies an error body for non-2xx responses, which restService converts into
        // the result. Only the successful path switches off the application's privacy overlay
        // flag.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ResponseWrapperResult.class, response);
        } else {
            final XmobileApplication application = (XmobileApplication) service.getApplicationContext();
            application.privacyOverlayEnabled = false;

            result = new ResponseWrapperResult(response);
        }

        EventBus.getDefault().post(result);
    }
}
