/*
 * Opens the alarm object list screen and decides whether to skip straight to one object's details.
 * attach runs onAction at once, so the list screen starts before any reply comes back.
 * getNextRequest counts alarm objects across all service objects in the stored result. When the
 * count is exactly one, it reads the first row of the local alarm view and builds an
 * ObjectDetailsRequest from it.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.util.Pair;

import app.database.AlarmDao;
import app.database.AlarmGroup;
import app.database.AlarmObject;
import app.database.DatabaseManager;
import app.result.ServiceResponse;
import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

public final class AlarmObjectsRequest extends ApiRequest<ServiceResponse> {


  @Override
  public final void onAction() {
    Objects.requireNonNull(XmobileApplication.config);
    final Intent intent = new Intent(this.owner.context, AlarmObjectsActivity.class);
    final Context context = this.owner.context;

    // The screen is started, and the current screen finished, only from an Activity; any other
    // context opens nothing.
    if (context instanceof Activity) {
      context.startActivity(intent);
      ((Activity) this.owner.context).finish();
    }
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);
    this.onAction();
  }

  @Override
  public final void handleResult() {
    super.handleResult();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final ServiceResponse result) {
  }


  // With exactly one alarm object available, continue straight to its details
  @Override
  public final ApiRequest getNextRequest() {
    // Example: service objects holding 1 and 0 alarm objects give a count of 1 and a details
    // request; holding 1 and 2 give 3 and null.
    int count = 0;
    if (result.serviceObjects.size() == 0) {
      return null;
    }
    for (ServiceObject serviceObject : result.serviceObjects) {
      count += serviceObject.getAlarmObjects().size();
    }

    if (count == 1) {
      // The manager is opened only if it is not already open, and it is closed again after the
      // read.
      DatabaseManager dbm = new DatabaseManager(this.owner.context);
      SQLiteDatabase database = dbm.database;
      if (!dbm.opened) {
        dbm.open();
        database = dbm.database;
      }
      Cursor cursor = database.query("alarmview", new String[]{
          "_id", "group_type", "group_ref",
          "group_name", "group_id",
          "ref", "name",
          "alarm_count", "proms",
          "info", "total_count"
      }, null, null, null, null, "group_name ASC");
      // Rows are sorted by group name; with a single alarm object the first row is that object.
      cursor.moveToFirst();

      Pair<AlarmObject, AlarmGroup> alarmPair = AlarmDao.readAlarm(cursor);
      cursor.close();
      if (dbm.opened) {
        dbm.close();
      }

      AlarmGroup group = alarmPair.second;
      AlarmObject alarm = alarmPair.first;
      // The group's type and reference become the auth type and auth ref, and the alarm count
      // becomes the details request's ownerId.
      return new ObjectDetailsRequest(group.groupType, group.groupRef, alarm.ref, alarm.alarmCount);
    } else {
      return null;
    }
  }
}
