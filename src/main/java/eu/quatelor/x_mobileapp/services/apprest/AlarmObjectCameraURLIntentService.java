/*
 * Requests the stream URL of one camera of the alarm object in the current session. The camera id
 * comes from an intent extra, while auth and object reference are read from
 * PushPreferences.alarmSession when the call is made. CameraUrlCallback receives the response, and
 * unexpected failures post a ServiceErrorEvent.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import camera.CameraUrlCallback;

import eu.dorrivik.service2.NoConfigException;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;

import org.greenrobot.eventbus.EventBus;

import app.session.PushPreferences;

public class AlarmObjectCameraURLIntentService extends JobIntentService{

    private static final String GET_OBJECTCAMERAURL = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERA_URL";
    private static final String GET_OBJECTCAMERAURL_CAMERAID = "eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_CAMERA_ID";

    @Override
    public final void onHandleWork(Intent intent) {
        try {
            final String action = intent.getAction();
            // A null action ends the work quietly, without an error event.
            if (action == null) return;

            if (GET_OBJECTCAMERAURL.equals(action)) {
                final String cameraId = intent.getStringExtra(GET_OBJECTCAMERAURL_CAMERAID);
                try {
                    // A null alarmSession or details throws here, is caught by the outer handler
                    // and becomes a ServiceErrorEvent.
                    XmobileApplication.restService.getService().GetObjectCameraUrl(
                            PushPreferences.alarmSession.authType,
                            PushPreferences.alarmSession.authRef,
                            PushPreferences.alarmSession.details.getReference(), cameraId)
                            .enqueue(new CameraUrlCallback());
                } catch (NoConfigException e) {
                    // A missing configuration drops the request and posts nothing.
                    e.getMessage();
                }
            }
        }
        catch(Exception e)
        {
            ServiceErrorEvent event = new ServiceErrorEvent();
            EventBus.getDefault().post(event);
        }
    }
}
