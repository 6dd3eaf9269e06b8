/*
 * Ignores every server answer, error statuses included, and only logs transport failures under
 * GcmRegisterService's tag, so no event tells the app whether registration worked.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterPushIdentifierCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        final String TAG = GcmRegisterService.class.getSimpleName();
        Log.e(TAG, "Failed to register the GCM identifier", t);
    }
}
