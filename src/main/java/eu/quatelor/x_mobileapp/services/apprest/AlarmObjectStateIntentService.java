package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectState;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import events.ServiceErrorEvent;

import app.result.ObjectStateListResult;

import app.session.AlarmSession;
import app.session.PushPreferences;

import org.greenrobot.eventbus.EventBus;

import androidx.core.app.JobIntentService;

/**
 * Handles object-state actions in onHandleWork(). Outcomes are delivered only as events on the bus from
 * EventBus.getDefault().
 */
public class AlarmObjectStateIntentService extends JobIntentService {
  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onHandleWork(Intent intent) {
    // Exceptions, including the one thrown for the BAZ action, are reported as a ServiceErrorEvent
    // and are never rethrown.
    try
    {
      String action = intent.getAction();
      if (action != null)
      {
        if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_OBJECT_STATES".equals(action))
        {
          fetchObjectStates();
        }
        else if ("eu.quatelor.x_mobileapp.services.apprest.action.BAZ".equals(action))
        {
          // The values read from these extras are discarded.
          intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PARAM1");

          intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.PARAM2");

          throw new UnsupportedOperationException("Not yet implemented");
        }
      }
    }
    catch (Exception e)
    {
      ServiceErrorEvent errorEvent = new ServiceErrorEvent();

      EventBus.getDefault().post(errorEvent);
    }
  }

  /**
   * Requests the object states for the session's object and posts an ObjectStateListResult, either
   * immediately on a missing configuration or later from ObjectStatesCallback.
   */
  public final void fetchObjectStates()
  {
    try
    {
      AppRestService appRestService = XmobileApplication.restService;
      if (appRestService != null && appRestService.getService() != null)
      {
        AppRest appRest = XmobileApplication.restService.getService();

        // The session and its details must be non-null here. If they are not, the
        // NullPointerException escapes to the catch in onHandleWork().
        AlarmSession session = PushPreferences.alarmSession;

        // The argument order is auth type, auth ref, reference.
        retrofit2.Call<List<ObjectState>> callObjectState = appRest.GetObjectStates(session.authType, session.authRef, session.details.getReference());

        ObjectStatesCallback callback = new ObjectStatesCallback();

        callObjectState.enqueue(callback);
      }
      else
      {
        // no REST configuration: report the failure as a result event
        // The result is built from a Throwable, so its code is -1.
        EventBus.getDefault().post(new ObjectStateListResult(new NoConfigException()));
      }
    }
    catch (NoConfigException e)
    {
      // When getService() throws, the failure is reported as a result event.
      e.getMessage();
      EventBus.getDefault().post(new ObjectStateListResult(e));
    }
  }
}
