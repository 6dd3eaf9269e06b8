/*
 * Shows the alarms of the current object in a list and handles cancelling, dispatching and
 * assistance for them. Each onResume registers with EventBus and asks PermissionIntentService for
 * the object overview. An AlarmObjectResult is stored in alarmObject and the inherited model,
 * copied into the activity intent, and then showAlarms rebuilds the adapter. Row buttons start
 * NotificationIntentService cancel or dispatch actions. A CancelAlarmResult either confirms with a
 * toast and a reload, or shows the server's text or the cancel screen. onPause unregisters, so
 * EventBus results are handled only while the fragment is resumed.
 */
package alarms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import app.core.AppConfig;
import app.session.PushPreferences;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;
import eu.quatelor.x_mobileapp.ui.object.alarm.AlarmCancelActivity;
import eu.quatelor.x_mobileapp.ui.object.assistance.ObjectAssistanceActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.ApiRequest;
import request.CancelAlarmRequest;
import app.request.PermissionOverviewRequest;
import app.request.RequestFactory;
import app.request.ResultListener;

import app.result.AlarmObjectResult;
import app.result.AppRestResultResponse;
import result.CancelAlarmResult;

public class AlarmFragment extends BaseFragment
implements AdapterView.OnItemClickListener, RequestFactory, ResultListener {

 public static final int ALARM_FRAGMENT_ID = 0;

 /**
  * List view filled by showAlarms; null until onCreateView has run.
  */
 public ListView grid;

 /**
  * Replaced by a new adapter on every showAlarms call, which is why the row listeners are attached
  * again each time.
  */
 public AlarmAdapter adapter;

 /**
  * Last dialog built here, kept so onDestroy can close it.
  */
 public AlertDialog dialog;

 public AlarmObjectOverview alarmObject;

 public Button assistanceButton;

 /**
  * Alarms of alarmObject as last read; the cancel result handler searches it by id.
  */
 public List<AlarmObjectAlarms> items;

 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
  rootView = inflater.inflate(R.layout.fragment_alarm, container, false);
  initViews();

  grid = rootView.findViewById(R.id.alarm_list);
  assistanceButton = rootView.findViewById(R.id.button_assistance);
  // The button and its container are hidden first and shown together below, so the layout's own
  // visibility for them never applies.
  assistanceButton.setVisibility(View.GONE);
  rootView.findViewById(R.id.button_assistance_container).setVisibility(View.GONE);
  assistanceButton.setOnClickListener(new AssistanceClickListener(this));
  // An object with the "Assistance" function offers the assistance button.
  if (PushPreferences.alarmSession.details != null
  && PushPreferences.alarmSession.details.getFunctions().contains("Assistance")) {
   assistanceButton.setVisibility(View.VISIBLE);
   rootView.findViewById(R.id.button_assistance_container).setVisibility(View.VISIBLE);
  }

  return rootView;
 }

 /**
  * Looks up the alarm at this position in the current adapter and passes only its id to the
  * service; if the adapter returns null, nothing is started.
  */
 public final void dismissAlarmNotification(int position) {
  final AlarmObjectAlarms alarm = adapter.getItem(position);

  if (alarm != null) {
   final FragmentActivity activity = getActivity();
   NotificationIntentService.startCancelAlarm(activity, alarm.getId());
  }
 }

 /**
  * Only starts the request and returns at once; nothing here waits for a reply.
  */
 public final void requestAlarmOverview() {
  final FragmentActivity activity = getActivity();
  Intent intent = new Intent(activity, PermissionIntentService.class);
  intent.setAction("nl.dorrivik.dorrivik.service.action.GET_OBJECT_OVERVIEW");
  PermissionIntentService.startService(activity, intent);
 }

 /**
  * Static so listeners that hold only the fragment can open the assistance screen; a null alarm id
  * leaves the extra out.
  */
 public static void startAssistance(AlarmFragment fragment, String alarm) {
  Intent intent = new Intent(fragment.getActivity(), ObjectAssistanceActivity.class);
  if (alarm != null) {
   intent.putExtra("alarmId", alarm);
  }
  fragment.startActivity(intent);
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onResult(AppRestResultResponse result) {
  // Any AppRestResultResponse event, whatever it holds, triggers a fresh overview request.
  requestAlarmOverview();
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onResult(CancelAlarmResult result) {
  hideProgress();

  // Results with any code other than 200 are dropped, including the grid refresh at the end.
  if (result.getCode() == 200) {
   if (result.appResult.getResultCode().equals("0") == true) {
    // Transmission Success
    Toast.makeText(getActivity(), R.string.alarm_cancelled, Toast.LENGTH_LONG).show();

    // Reload data to refresh the grid
    requestAlarmOverview();
   } else {

    // For any other result code, the alarm named by the result is looked up among the shown items
    // by id, ignoring case; if it is not there, only the grid refresh happens.
    AlarmObjectAlarms selectedAlarm = null;
    String aid = result.alarmId;

    if (items != null) {
     for (AlarmObjectAlarms al : items) {
      if (al.getId().equalsIgnoreCase(aid)) {
       selectedAlarm = al;
       break;
      }
     }
    }
    if (selectedAlarm != null) {
     // Show result
     if (result.appResult.getResultText() != null
     && result.appResult.getResultText().length() > 0) {
      final String title = selectedAlarm.getProblem();
      final String message = result.appResult.getResultText();
      AlertDialog.Builder builder = null;

      // Building the dialog needs an activity; when there is none, no builder is made, dialog
      // becomes null and nothing is shown.
      if (getActivity() != null) {
       AppConfig config = XmobileApplication.config;
       TelephonyManager tManager =
         (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
       // A call button is offered only on a device with a phone type and when the auth token is
       // non-empty, since CallClickListener dials with that token; otherwise the dialog has one
       // dismiss button.
       boolean hasPhoneCapability = tManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;

       if (hasPhoneCapability && config.getAuthToken() != null
       && config.getAuthToken().length() != 0) {
        builder = new AlertDialog.Builder(getActivity())
          .setTitle(title)
          .setMessage(message)
          .setNeutralButton(getString(R.string.btnCancel),
            DismissClickListener.DISMISS_NEUTRAL)
          .setPositiveButton(getString(R.string.alarm_call), new CallClickListener(this));
       } else {
        builder = new AlertDialog.Builder(getActivity())
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(getString(R.string.btnCancel),
            DismissClickListener.DISMISS_POSITIVE);
       }
      }

      // Kept in a field so onDestroy can dismiss it when the view goes away.
      dialog = builder != null ? builder.create() : null;
      if (dialog != null) {
       dialog.show();
      }
     } else {
      // Send to alarm view
      Intent intent = new Intent(getActivity(), AlarmCancelActivity.class);
      // The cast selects the Parcelable overload of putExtra, so the alarm model must implement
      // Parcelable or this line throws ClassCastException.
      intent.putExtra("model", (Parcelable) selectedAlarm);
      startActivity(intent);
     }
    }
   }

   // Update the grid
   showAlarms();
  }
 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onResult(AlarmObjectResult result) {
  hideProgress();

  if (result.getCode() == 200) {
   // Stores the same object in the inherited model field and in alarmObject, and keeps the
   // activity's "model" extra in step with the latest overview.
   model = alarmObject = result.alarmObject;
   final FragmentActivity activity = getActivity();
   activity.getIntent().putExtra("model", model);
   showAlarms();
  }
 }

 /**
  * Rebuilds from alarmObject: items is re-read, a new AlarmAdapter replaces the old one, and the
  * cancel and dispatch listeners are attached. It needs onCreateView and an overview result to
  * have run first.
  */
 public final void showAlarms() {
  items = alarmObject.getAlarms();

  // The empty-list label shows only while the list is empty.
  TextView tv = rootView.findViewById(R.id.no_alarms);
  tv.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);

  adapter = new AlarmAdapter(getActivity(), items);
  grid.setAdapter(adapter);
  grid.setOnItemClickListener(this);
  adapter.actionListener = new AlarmAdapter.ActionListener() {
   @Override
   public void onCancelAlarm(int position) {
    dismissAlarmNotification(position);
   }
  };
  adapter.secondaryActionListener = new AlarmAdapter.SecondaryActionListener() {
   @Override
   public void onDispatchAlarm(int position) {
    // Dispatch is started with the id of the alarm in the clicked row.
    NotificationIntentService.startDispatchAlarm(getActivity(), adapter.getItem(position).getId());
   }
  };
 }

 /**
  * Row clicks are accepted but do nothing; actions go through the row buttons.
  */
 @Override
 public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
 }

 @Override
 public final void onPause() {
  super.onPause();
  hideProgress();
  // Unregister on pause pairs with register in onResume so results are not delivered while paused.
  EventBus.getDefault().unregister(this);
 }

 @Override
 public final void onResume() {
  super.onResume();
  // Registering before the request is sent lets the result event reach this fragment; every resume
  // reloads the overview.
  EventBus.getDefault().register(this);
  requestAlarmOverview();
 }

 @Override
 public final void onDestroy() {
  // Closes a dialog that is still showing, so it is not left attached to an activity that is going
  // away.
  if (dialog != null && dialog.isShowing()) {
   dialog.dismiss();
  }
  super.onDestroy();
 }

 @Override
 public final void receive(ApiRequest request) {
  ServiceError error = request.result.getError();
  if (logger.isDebug()) {
   error.getErrorString();
   error.getErrorText();
  }
  // Only cancel-request errors are acted on: "Not Allowed" opens the cancel screen with a null
  // model, and any other error shows its text as a toast.
  if (request instanceof CancelAlarmRequest) {
   if (error.getErrorString().equals("Not Allowed")) {
    // Send to alarm view
    Intent intent = new Intent(getActivity(), AlarmCancelActivity.class);
    intent.putExtra("model", (Parcelable) null);
    startActivity(intent);
   } else {
    Toast.makeText(getActivity(), error.getErrorText(), Toast.LENGTH_LONG).show();
   }
  }
 }

 @Override
 public final ApiRequest createRequest(ApiRequest request) {
  if (logger.isDebug()) {
   request.getClass().toString();
  }
  // Follows onResult(CancelAlarmResult): code "0" gives a toast, non-empty result text gives a
  // one-button dialog, and anything else opens the cancel screen with a null model. Unlike that
  // handler, it neither reloads nor looks up the alarm.
  if (request instanceof CancelAlarmRequest) {
   final CancelAlarmResult cancelResult = ((CancelAlarmRequest) request).result;

   if (cancelResult.appResult.getResultCode().equals("0") == true) {
    Toast.makeText(getActivity(), R.string.alarm_cancelled, Toast.LENGTH_LONG).show();
   } else {
    if (cancelResult.appResult.getResultText() != null
    && cancelResult.appResult.getResultText().length() > 0) {
     dialog = new AlertDialog.Builder(getActivity())
       .setMessage(cancelResult.appResult.getResultText())
       .setPositiveButton(getString(R.string.btnCancel), DismissClickListener.DISMISS_POSITIVE)
       .create();
     dialog.show();
    } else {
     // Send to alarm view
     Intent intent = new Intent(getActivity(), AlarmCancelActivity.class);
     intent.putExtra("model", (Parcelable) null);
     startActivity(intent);
    }
   }
  }
  // Handles the overview like onResult(AlarmObjectResult), except that an empty list gets a toast,
  // a cleared adapter and the empty label instead of a new adapter.
  if (request instanceof PermissionOverviewRequest) {
   AlarmObjectResult resp = ((PermissionOverviewRequest) request).result;
   model = alarmObject = resp.alarmObject;
   final FragmentActivity activity = getActivity();
   activity.getIntent().putExtra("model", model);
   items = alarmObject.getAlarms();
   TextView tv = rootView.findViewById(R.id.no_alarms);
   if (items.size() == 0) {
    Toast.makeText(getActivity(), R.string.no_alarms, Toast.LENGTH_SHORT).show();
    // Uses the adapter from an earlier showAlarms, if one was made.
    if (adapter != null) {
     adapter.clear();
    }
    tv.setVisibility(View.VISIBLE);
   } else {
    showAlarms();
    // Forces the visible rows to redraw against the new adapter.
    grid.invalidateViews();
    tv.setVisibility(View.GONE);
   }
  }
  // Always returns null; the method is called for its side effects.
  return null;
 }
}
