/*
 * Dialog button listener that dials through PhoneDialer using the configured auth token as the
 * number. It closes the dialog only when the fragment is attached, the token is non-null and
 * dialling reports success.
 */
package alarms;

import android.content.DialogInterface;

import app.core.AppConfig;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.util.PhoneDialer;

public final class CallClickListener implements DialogInterface.OnClickListener {

 public final AlarmFragment fragment;

 public CallClickListener(AlarmFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
  final AppConfig config = XmobileApplication.config;
  String token = config.getAuthToken();
  if (fragment.getActivity() != null && token != null ? PhoneDialer.dialNumber(fragment.getActivity(), token) : false) {
   dialog.dismiss();
  }
 }
}
