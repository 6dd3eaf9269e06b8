/*
 * Registers this device's push identifier with the server as queued background work. onHandleWork
 * acts only on the action "register" and calls registerPushIdentifier, which first saves the
 * identifier from PushPreferences in the default SharedPreferences under "PushIdentifier", then
 * sends it together with the app type from the endpoint config. A missing config is only logged,
 * other exceptions become a ServiceErrorEvent, and RegisterPushIdentifierCallback only logs
 * failures.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.request.RegisterPushIdentifierRequest;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.session.PushPreferences;

import androidx.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import org.greenrobot.eventbus.EventBus;

import events.ServiceErrorEvent;

public class GcmRegisterService extends JobIntentService {

    /**
     * Default status value.
     */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onHandleWork(Intent intent) {
        try {
            String action = intent.getAction();
            if(action == null) {
                return;
            }
            // Any other action is ignored and no event is posted.
            if("register".equals(action)) {
                registerPushIdentifier();
            }
        } catch (Exception e){
            ServiceErrorEvent errorEvent = new ServiceErrorEvent();
            EventBus.getDefault().post(errorEvent);
        }
    }

    public final void registerPushIdentifier() {
        String pushIdentifier = PushPreferences.getPushIdentifier(getBaseContext());
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // The identifier is saved before the request, so the local copy is kept even when sending
        // fails or no config exists.
        editor.putString("PushIdentifier", pushIdentifier);
        editor.apply();
        AppRest service= null;
        try {
            service = XmobileApplication.restService.getService();
            RegisterPushIdentifierRequest req = new RegisterPushIdentifierRequest();
            req.setAppType(XmobileApplication.config.endpoint.AppType);
            req.setPushIdentifier(pushIdentifier);
            service.RegisterPushIdentifier(req).enqueue(new RegisterPushIdentifierCallback());
        } catch (NoConfigException e) {
            Log.e("GcmRegisterService", "No config exception", e);
        }
    }
}
