/*
 * Requests the camera list of the alarm object in the current session, taking auth and reference
 * from PushPreferences.alarmSession, and hands the response to CamerasCallback; unexpected
 * failures post a ServiceErrorEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import cameralist.CamerasCallback;

import eu.dorrivik.service2.NoConfigException;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import app.session.PushPreferences;

public class AlarmObjectCamerasIntentService extends JobIntentService {

    private static final String ACTION_GET_OBJECT_CAMERAS = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERAS";

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            final String action = intent.getAction();
            // equals on the constant also covers a null action, which does nothing.
            if (ACTION_GET_OBJECT_CAMERAS.equals(action)) {
                try {
                    // A null session or details throws into the outer catch; a NoConfigException
                    // is ignored and posts nothing.
                    XmobileApplication.restService.getService().GetObjectCameras(
                            PushPreferences.alarmSession.authType,
                            PushPreferences.alarmSession.authRef,
                            PushPreferences.alarmSession.details.getReference())
                            .enqueue(new CamerasCallback());
                } catch (NoConfigException ignored)
                {
                }
            }
        }
        catch (Exception e)
        {
            ServiceErrorEvent event = new ServiceErrorEvent();
            EventBus.getDefault().post(event);
        }
    }
}
