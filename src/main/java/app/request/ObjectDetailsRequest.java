/*
 * Loads one alarm object's details, trims its function list and records it as the current alarm
 * session, and can also open the detail screen. attach sends the auth ref, auth type, reference
 * and position to the permission service. onResult receives the AlarmDetailsResult on the main
 * thread, filters the functions against the config's exclusion list and replaces
 * PushPreferences.alarmSession. onAction then uses buildIntent to open the navigation screen, but
 * only when startAsActivity is set and the context is an Activity.
 */
package app.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.result.AlarmDetailsResult;
import app.session.AlarmSession;
import app.session.PushPreferences;
import eu.dorrivik.service2.model.Position;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.ObjectDetailNavigationActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public final class ObjectDetailsRequest extends ApiRequest<AlarmDetailsResult> {

  public String   authRef;
  public String   authType;
  public String   reference;
  public int      ownerId;
  /**
   * A positive value starts the screen for a result; -1 starts it plainly.
   */
  public int      requestCode;
  public Position position;
  /**
   * True for the constructors without a position; the position constructor sets it to false, so no
   * screen opens.
   */
  public boolean  startAsActivity;

  public ObjectDetailsRequest(final String authType, final String authRef, final String reference, final int ownerId) {
    super();

    this.requestCode = -1;

    this.authType = authType;
    this.authRef = authRef;
    this.reference = reference;
    this.ownerId = ownerId;
    this.startAsActivity = true;
  }

  public ObjectDetailsRequest(final String authType, final String authRef, final String reference, final int ownerId, final Position position) {
    super();

    this.requestCode = -1;
    this.authType = authType;
    this.authRef = authRef;
    this.reference = reference;
    this.ownerId = ownerId;
    this.position = position;
    this.startAsActivity = false;
  }

  public ObjectDetailsRequest(final String authType, final String authRef, final String reference, final int ownerId,
      final int requestCode) {
    super();
    this.authType = authType;
    this.authRef = authRef;
    this.reference = reference;
    this.requestCode = 61765;
    this.ownerId = ownerId;
    this.startAsActivity = true;
  }


  @Override
  public final void onAction() {
    if (this.startAsActivity) {
      final Intent intent = buildIntent();
      final Context context = this.owner.context;

      if (context instanceof Activity) {
        // A requestCode of -1 or 0 falls through to the plain startActivity call.
        if (this.requestCode > 0) {
          ((Activity) context).startActivityForResult(intent, this.requestCode);
        } else {
          context.startActivity(intent);
        }
      }
    }
  }

  /**
   * Returns a new list holding each entry of currentList that equals no entry of blockList, in the
   * same order; a null currentList gives null. Example: ["arm","disarm","log"] with block ["log"]
   * gives ["arm","disarm"]. A null blockList throws NullPointerException if currentList has any
   * entries.
   */
  public final List<String> filterFunctions(final List<String> currentList, final String[] blockList) {
    if (currentList == null) {
      return null;
    }

    final List<String> newList = new ArrayList<>();
    boolean isExcluded;

    for (final String function : currentList) {
      isExcluded = false;

      for (final String exclusionFilter : blockList) {
        if (function.equals(exclusionFilter)) {
          isExcluded = true;
          break;
        }
      }

      if (!isExcluded) {
        newList.add(function);
      }
    }

    return newList;
  }

  @Override
  public final void attach(final RequestDispatcher dispatcher) {
    super.attach(dispatcher);

    final Context context = dispatcher.context;
    final Intent intent = new Intent(context, PermissionIntentService.class);
    intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_REF", this.authRef);
    intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_AUTH_TYPE", this.authType);
    intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_REFERENCE", this.reference);
    // Position is null for the two constructors that take none; the cast only selects the
    // Parcelable overload.
    intent.putExtra("nl.dorrivik.dorrivik.service.param.PARAM_POSITION", (Parcelable) this.position);
    intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_DETAILS");
    PermissionIntentService.enqueueWork(context, intent);
  }

  public final Intent buildIntent() {
    // Filtering the stored result again is harmless, because a list that is already filtered holds
    // no entries from the same exclusion list.
    final List<String> functions = result.alarmObjectDetails.getFunctions();
    result.alarmObjectDetails.setFunctions(filterFunctions(functions, XmobileApplication.config.getExcludedFunctions()));

    final Intent intent = new Intent(this.owner.context, ObjectDetailNavigationActivity.class);
    intent.putExtra("model", (Parcelable) result.alarmObjectDetails);

    return intent;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResult(final AlarmDetailsResult result) {
    this.result = result;

    // Only an error-free result updates the session; an error result goes straight to
    // handleResult.
    if (this.result.getError() == null) {
      // Any exception while building the session, such as missing details or config, is swallowed,
      // and the previous session stays in place.
      try {
        final List<String> functions = result.alarmObjectDetails.getFunctions();

        this.result.alarmObjectDetails.setFunctions(filterFunctions(functions, XmobileApplication.config.getExcludedFunctions()));

        // Store the loaded object as the current alarm session
        final AlarmSession alarmSession = new AlarmSession();
        alarmSession.details = this.result.alarmObjectDetails;
        alarmSession.authRef = this.authRef;

        // ownerId (the alarm count) goes to statusCode.
        alarmSession.authType = this.authType;

        alarmSession.statusCode = this.ownerId;
        // Demo mode is carried over from the session being replaced, so that session must already
        // exist; otherwise the exception is swallowed here.
        alarmSession.setDemoMode(PushPreferences.alarmSession.demoMode);

        // Example: available states ["test","open"] make isConfirmed true through "test" and
        // isSilenced true through "open".
        alarmSession.isConfirmed = (this.result.alarmObjectDetails.getAvailableStates().contains("alarm")) || (this.result.alarmObjectDetails.getAvailableStates().contains("test"));
        alarmSession.isSilenced = (this.result.alarmObjectDetails.getAvailableStates().contains("open"))
            || (this.result.alarmObjectDetails.getAvailableStates().contains("opened"))
            || (this.result.alarmObjectDetails.getAvailableStates().contains("close"))
            || (this.result.alarmObjectDetails.getAvailableStates().contains("closed"));

        // The shared session is replaced only after all of its fields are set.
        PushPreferences.alarmSession = alarmSession;
      } catch (final Exception ignore) {
      }

    }
    // Called whether or not there was an error or a swallowed exception.
    this.handleResult();
  }
}
