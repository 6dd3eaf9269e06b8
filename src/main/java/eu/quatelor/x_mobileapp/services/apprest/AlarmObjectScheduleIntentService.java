package eu.quatelor.x_mobileapp.services.apprest;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.AppRest;
import eu.dorrivik.service2.AppRestService;
import eu.dorrivik.service2.NoConfigException;
import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.request.SetObjectScheduleTimeRequest;
import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.SetObjectScheduleTimeResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import events.ServiceErrorEvent;
import app.session.AlarmSession;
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
    // Any exception thrown while reading extras or building a request is turned into a
    // ServiceErrorEvent, so callers only ever see failures through the bus. An Intent with a null
    // or unknown action does nothing.
    try {
      String s = intent.getAction();

      if (s != null) {
        if ("eu.quatelor.x_mobileapp.services.apprest.action.GET_SCHEDULES".equals(s)) {
          String str1 = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_REF");

          String str2 = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.AUTH_TYPE");

          String str3 = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.REFERENCE");

          try
          {
            // The static field is read once and checked together with getService(), so a missing
            // REST configuration becomes a result event instead of a NullPointerException.
            AppRestService localAppRestService = XmobileApplication.restService;

            if (localAppRestService != null && localAppRestService.getService() != null)
            {
              AppRest localAppRest = XmobileApplication.restService.getService();

              // The argument order is AUTH_TYPE, AUTH_REF, REFERENCE. Extras that are absent
              // arrive as null and are passed on unchanged.
              retrofit2.Call<List<ObjectSchedule>> localCall = localAppRest.GetObjectSchedules(str2, str1, str3);

              ObjectScheduleCallback localObjectScheduleCallback = new ObjectScheduleCallback();

              localCall.enqueue(localObjectScheduleCallback);
            }
            else
            {
              // no REST configuration: report the failure as a result event
              NoConfigException localNoConfigException = new NoConfigException();
              // The failure result is built from a Throwable, which gives it code -1.
              ObjectSchedulesResult localObjectSchedulesResult = new ObjectSchedulesResult(localNoConfigException);
              EventBus localEventBus = EventBus.getDefault();
              localEventBus.post(localObjectSchedulesResult);
            }
          }
          catch (NoConfigException localNoConfigException1)
          {
            // ignored
          }
        }
        else if ("eu.quatelor.x_mobileapp.services.apprest.action.SET_SCHEDULES".equals(s)) {
          String str7 = intent.getStringExtra("eu.quatelor.x_mobileapp.services.apprest.extra.SCHEDULE_ID");

          // A start or end time stays null unless its extra is present, so a missing time is sent
          // as null. The -1 default is never used, because getLongExtra only runs after hasExtra
          // has returned true.
          Long localLong2 = null;

          if (intent.hasExtra("eu.quatelor.x_mobileapp.services.apprest.extra.START_TIME"))
          {
            long l1 = intent.getLongExtra("eu.quatelor.x_mobileapp.services.apprest.extra.START_TIME", -1L);

            localLong2 = Long.valueOf(l1);
          }

          Long localLong1 = null;

          if (intent.hasExtra("eu.quatelor.x_mobileapp.services.apprest.extra.END_TIME"))
          {
            long l2 = intent.getLongExtra("eu.quatelor.x_mobileapp.services.apprest.extra.END_TIME", -1L);

            localLong1 = Long.valueOf(l2);
          }

          setScheduleTime(str7, localLong2, localLong1);
        }
      }
    }
    catch (Exception localException)
    {
      ServiceErrorEvent localServiceErrorEvent = new ServiceErrorEvent();

      EventBus localEventBus = EventBus.getDefault();
      localEventBus.post(localServiceErrorEvent);
    }
  }

  /**
   * Builds the request from the current alarm session rather than from Intent extras. Unlike the
   * GET path, this does not check for a null restService or session, so a missing configuration
   * throws here and the outer catch in onHandleWork() turns it into a ServiceErrorEvent.
   */
  public final void setScheduleTime(String paramString, Long paramLong1, Long paramLong2)
  {
    SetObjectScheduleTimeRequest localSetObjectScheduleTimeRequest = new SetObjectScheduleTimeRequest();

    AlarmSession localAlarmSession = PushPreferences.alarmSession;

    // The session's auth ref and auth type go into the request's auth ref and auth type.
    String str1 = localAlarmSession.authRef;

    localSetObjectScheduleTimeRequest.setAuthRef(str1);

    AlarmSession localAlarmSession1 = PushPreferences.alarmSession;

    String str2 = localAlarmSession1.authType;

    localSetObjectScheduleTimeRequest.setAuthType(str2);

    AlarmSession localAlarmSession2 = PushPreferences.alarmSession;

    String str3 = localAlarmSession2.details.getReference();

    localSetObjectScheduleTimeRequest.setReference(str3);

    localSetObjectScheduleTimeRequest.setId(paramString);

    localSetObjectScheduleTimeRequest.setStartTime(paramLong1);

    localSetObjectScheduleTimeRequest.setEndTime(paramLong2);

    try
    {
      SetScheduleTimeCallback localSetScheduleTimeCallback = new SetScheduleTimeCallback();

      AppRestService localAppRestService = XmobileApplication.restService;

      AppRest localAppRest = localAppRestService.getService();

      retrofit2.Call<SetObjectScheduleTimeResponse> localCall = localAppRest.SetObjectScheduleTime(localSetObjectScheduleTimeRequest);

      localCall.enqueue(localSetScheduleTimeCallback);
    }
    catch (NoConfigException localNoConfigException1)
    {
      // No result event is posted on this path.
      localNoConfigException1.getMessage();
    }
  }

  /**
   * A Parcelable result that carries the schedule list. Its fields are written after the base
   * class fields and must be read back in that same order.
   */
  public static final class ObjectSchedulesResult extends AppRestBaseResult
  {
    public static final Parcelable.Creator<ObjectSchedulesResult> CREATOR = new Parcelable.Creator()
    {
      @Override
      public final ObjectSchedulesResult createFromParcel(Parcel paramParcel)
      {
        return new ObjectSchedulesResult(paramParcel);
      }

      @Override
      public final ObjectSchedulesResult[] newArray(int paramInt)
      {
        return new ObjectSchedulesResult[paramInt];
      }
    };
    public List<ObjectSchedule> schedules;

    public ObjectSchedulesResult(int paramTo, String paramMessage)
    {
      super(paramTo, paramMessage);
    }

    public ObjectSchedulesResult(Throwable paramThrowable)
    {
      // A Throwable-based result always has code -1.
      super(-1, paramThrowable);
    }

    public ObjectSchedulesResult(Parcel paramParcel)
    {
      super(paramParcel);
      // Must mirror writeToParcel. A null list written by writeTypedList reads back as null.
      List<ObjectSchedule> localList = paramParcel.createTypedArrayList(ObjectSchedule.CREATOR);

      this.schedules = localList;
    }

    @Override
    public final int describeContents()
    {
      return 0;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
      super.writeToParcel(paramParcel, paramInt);
      List localList = this.schedules;
      paramParcel.writeTypedList(localList);
    }
  }

  /**
   * A Parcelable result that carries the set-time response, written after the base class fields.
   */
  public static final class SetScheduleTimeResult extends AppRestBaseResult
  {
    public static final Parcelable.Creator<SetScheduleTimeResult> CREATOR = new Parcelable.Creator()
    {
      @Override
      public final AlarmObjectScheduleIntentService.SetScheduleTimeResult createFromParcel(Parcel paramParcel)
      {
        return new AlarmObjectScheduleIntentService.SetScheduleTimeResult(paramParcel);
      }

      @Override
      public final AlarmObjectScheduleIntentService.SetScheduleTimeResult[] newArray(int paramInt)
      {
        return new AlarmObjectScheduleIntentService.SetScheduleTimeResult[paramInt];
      }
    };
    public SetObjectScheduleTimeResponse response;

    public SetScheduleTimeResult(int paramTo, String paramMessage)
    {
      super(paramTo, paramMessage);
    }

    public SetScheduleTimeResult(Throwable paramThrowable)
    {
      super(-1, paramThrowable);
    }

    public SetScheduleTimeResult(Parcel paramParcel)
    {
      super(paramParcel);
      // The class loader of the response type is needed so that readParcelable can rebuild it. The
      // read order must match writeToParcel.
      SetObjectScheduleTimeResponse localSetObjectScheduleTimeResponse = (SetObjectScheduleTimeResponse)paramParcel.readParcelable(SetObjectScheduleTimeResponse.class.getClassLoader());
      this.response = localSetObjectScheduleTimeResponse;
    }

    @Override
    public final int describeContents()
    {
      return 0;
    }

    @Override
    public final void writeToParcel(Parcel paramParcel, int paramInt)
    {
      super.writeToParcel(paramParcel, paramInt);
      SetObjectScheduleTimeResponse localSetObjectScheduleTimeResponse = this.response;
      paramParcel.writeParcelable(localSetObjectScheduleTimeResponse, paramInt);
    }
  }
}
