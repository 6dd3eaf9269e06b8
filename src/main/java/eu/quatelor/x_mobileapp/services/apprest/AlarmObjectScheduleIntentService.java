/*
 * Turns two Intent actions into asynchronous REST calls and reports their outcomes on the default
 * EventBus. GET_SCHEDULES takes the auth values and reference from extras and enqueues
 * GetObjectSchedules with an ObjectScheduleCallback. SET_SCHEDULES takes a schedule id and
 * optional start and end times, and setScheduleTime() fills in the rest from
 * PushPreferences.alarmSession before enqueuing a SetScheduleTimeCallback. Any exception that
 * escapes onHandleWork() becomes a bare ServiceErrorEvent. The two nested Parcelable result types
 * carry the base code and message plus a payload, and the callbacks post them.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.request.SetObjectScheduleTimeRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;
import app.session.PushPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import androidx.core.app.JobIntentService;

/**
 * Handles one Intent per call in onHandleWork(); results never come back as return values, they are posted as
 * events on the bus from EventBus.getDefault(), either here or later from a Retrofit callback.
 */
public class AlarmObjectScheduleIntentService extends JobIntentService {
  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onHandleWork(Intent intent)
  {
    try {
      // A null or unrecognised action falls through both branches, so nothing is posted for that
      // Intent.
      String action = intent.getAction();

      if (action != null) {
        if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_SCHEDULES".equals(action)) {
          // Missing extras come back as null and are passed to the call unchanged.
          String authRef = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_REF");

          String authType = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_TYPE");

          String reference = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.REFERENCE");

          try
          {
            AppRestService appRestService = XmobileApplication.restService;

            if (appRestService != null && appRestService.getService() != null)
            {
              // The call takes auth type before auth ref, the reverse of the order the extras are
              // read in; the outcome arrives later through the callback, not here.
              XmobileApplication.restService.getService().GetObjectSchedules(authType, authRef, reference).enqueue(new ObjectScheduleCallback());
            }
            else
            {
              // no REST configuration: report the failure as a result event
              // The failure result is built from a Throwable, which gives it code -1.
              ObjectSchedulesResult result = new ObjectSchedulesResult(new NoConfigException());
              EventBus.getDefault().post(result);
            }
          }
          catch (NoConfigException e)
          {
            // ignored
          }
        }
        else if ("eu.quatelor.x_mobileapp.services.apprest.action.SET_SCHEDULES".equals(action)) {
          String scheduleId = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.SCHEDULE_ID");

          // A start time stays null when the extra is absent, so the request can carry no time at
          // all instead of a placeholder.
          Long startTime = null;

          if (intent.hasExtra("eu.quatelor.x_mobileapp.services.apprest.extra.START_TIME"))
          {
            // Because hasExtra() is checked first, the -1 default is used only when the extra
            // exists but was not stored as a long.
            startTime = Long.valueOf(intent.getLongExtra("eu.quatelor.x_mobileapp.services.apprest.extra.START_TIME", -1L));
          }

          Long endTime = null;

          if (intent.hasExtra("eu.quatelor.x_mobileapp.services.apprest.extra.END_TIME"))
          {
            endTime = Long.valueOf(intent.getLongExtra("eu.quatelor.x_mobileapp.services.apprest.extra.END_TIME", -1L));
          }

          setScheduleTime(scheduleId, startTime, endTime);
        }
      }
    }
    catch (Exception e)
    {
      // The event carries no detail from the exception; a null Intent, a null session or a null
      // restService on the SET path all end up here.
      ServiceErrorEvent errorEvent = new ServiceErrorEvent();

      EventBus.getDefault().post(errorEvent);
    }
  }

  /**
   * Builds the request from the current alarm session rather than from Intent extras. Unlike the
   * GET path, this does not check for a null restService or session, so a missing configuration
   * throws here and the outer catch in onHandleWork() turns it into a ServiceErrorEvent.
   */
  public final void setScheduleTime(String scheduleId, Long startTime, Long endTime)
  {
    SetObjectScheduleTimeRequest request = new SetObjectScheduleTimeRequest();

    // The session's auth ref and auth type go into the request's auth ref and auth type.
    request.setAuthRef(PushPreferences.alarmSession.authRef);

    request.setAuthType(PushPreferences.alarmSession.authType);

    // The session's details must be non-null, or this line throws before any request is sent.
    request.setReference(PushPreferences.alarmSession.details.getReference());

    request.setId(scheduleId);

    request.setStartTime(startTime);

    request.setEndTime(endTime);

    try
    {
      SetScheduleTimeCallback callback = new SetScheduleTimeCallback();

      // The response is posted later by SetScheduleTimeCallback; this method returns as soon as
      // the call is enqueued.
      XmobileApplication.restService.getService().SetObjectScheduleTime(request).enqueue(callback);
    }
    catch (NoConfigException e)
    {
      e.getMessage();
    }
  }

  /**
   * Holds the schedules fetched for one reference; the field stays null until something assigns
   * it.
   */
  public static final class ObjectSchedulesResult extends AppRestBaseResult
  {
    /**
     * Parcel rebuilds instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ObjectSchedulesResult> CREATOR = new Parcelable.Creator()
    {
      @Override
      public final ObjectSchedulesResult createFromParcel(Parcel in)
      {
        return new ObjectSchedulesResult(in);
      }

      @Override
      public final ObjectSchedulesResult[] newArray(int size)
      {
        return new ObjectSchedulesResult[size];
      }
    };
    public List<ObjectSchedule> schedules;

    public ObjectSchedulesResult(int code, String message)
    {
      super(code, message);
    }

    public ObjectSchedulesResult(Throwable throwable)
    {
      super(-1, throwable);
    }

    public ObjectSchedulesResult(Parcel in)
    {
      super(in);
      // Reads the list after the base fields, which must match the order in writeToParcel(), where
      // super writes first and the list follows.
      this.schedules = in.createTypedArrayList(ObjectSchedule.CREATOR);
    }

    @Override
    public final int describeContents()
    {
      // Zero means the parcel holds no file descriptors.
      return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeTypedList(this.schedules);
    }
  }

  /**
   * Wraps the reply to a schedule time update; SetScheduleTimeCallback fills response from the
   * HTTP body.
   */
  public static final class SetScheduleTimeResult extends AppRestBaseResult
  {
    public static final Parcelable.Creator<SetScheduleTimeResult> CREATOR = new Parcelable.Creator()
    {
      @Override
      public final AlarmObjectScheduleIntentService.SetScheduleTimeResult createFromParcel(Parcel in)
      {
        return new AlarmObjectScheduleIntentService.SetScheduleTimeResult(in);
      }

      @Override
      public final AlarmObjectScheduleIntentService.SetScheduleTimeResult[] newArray(int size)
      {
        return new AlarmObjectScheduleIntentService.SetScheduleTimeResult[size];
      }
    };
    public SetObjectScheduleTimeResponse response;

    public SetScheduleTimeResult(int code, String message)
    {
      super(code, message);
    }

    public SetScheduleTimeResult(Throwable throwable)
    {
      super(-1, throwable);
    }

    public SetScheduleTimeResult(Parcel in)
    {
      super(in);
      // Must read in the same order writeToParcel() writes: base fields first, then the response.
      this.response = in.readParcelable(SetObjectScheduleTimeResponse.class.getClassLoader());
    }

    @Override
    public final int describeContents()
    {
      return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      // A null response is written as null and read back as null by readParcelable().
      dest.writeParcelable(this.response, flags);
    }
  }
}
