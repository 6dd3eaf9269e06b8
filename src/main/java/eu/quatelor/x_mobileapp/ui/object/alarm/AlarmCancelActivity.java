/*
 * Shows one alarm's time, problem and source, and offers either to close the screen or to dial the
 * value returned by the app config's getAuthToken. initialize reads the alarm from the base
 * class's model field and takes the title suffix from the shared alarm session's reference. When
 * the device has a phone radio and that value is non-empty, both buttons route through onClick.
 * Otherwise the buttons are hidden and the value is shown as plain text.
 */
package eu.quatelor.x_mobileapp.ui.object.alarm;

import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.AppConfig;
import app.session.PushPreferences;

import eu.dorrivik.service2.model.AlarmObjectAlarms;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.util.PhoneDialer;

import debug.DebugSetup;

import base.BaseActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

public class AlarmCancelActivity extends BaseActivity implements View.OnClickListener {
	public void onCancel(View view) {
		DebugSetup.isDebug();

		this.finish();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.alarm_details_cancel) {
			this.onCancel(v);
		} else if(v.getId() == R.id.alarm_details_call) {
			this.onOK(v);
		}
	}

	@Override
	public final void initialize(Bundle savedInstanceState) {
		DebugSetup.isDebug();

		// Without a model nothing is laid out, so the screen stays empty.
		Parcelable parcelable = this.model;
		if(parcelable == null) {
			return;
		}

		AlarmObjectAlarms alarms = (AlarmObjectAlarms)parcelable;
		AppConfig appConfig = XmobileApplication.config;
		Objects.requireNonNull(appConfig);
		this.setLayoutWithTitle(R.layout.alarm_details_activity, this.getResources().getString(R.string.cl) + PushPreferences.alarmSession.details.getReference());
		// getTime is taken as seconds, so 1,500 becomes 1,500,000 ms; style 2 is DateFormat.MEDIUM
		// for both date and time.
		String title = DateFormat.getDateTimeInstance(2, 2).format(new Date(alarms.getTime() * 1000L));
		TextView view = ((TextView)this.findViewById(R.id.alarm_details_date));
		if(view != null) {
			view.setText(title);
		}

		((TextView)this.findViewById(R.id.alarm_details_1)).setText(alarms.getProblem());
		((TextView)this.findViewById(R.id.alarm_details_2)).setText(alarms.getSource());
		// Phone type 0 is TelephonyManager.PHONE_TYPE_NONE; the && order checks for null before
		// length, so a null or empty value also falls to the text-only branch.
		if(((TelephonyManager)this.getSystemService("phone")).getPhoneType() != 0 && appConfig.getAuthToken() != null && appConfig.getAuthToken().length() != 0) {
			((Button)this.findViewById(R.id.alarm_details_cancel)).setOnClickListener(this);
			((Button)this.findViewById(R.id.alarm_details_call)).setOnClickListener(this);
		} else {
			// The text field shows the raw getAuthToken value, which may be null or empty here.
			this.findViewById(R.id.buttonsContainer).setVisibility(View.GONE);
			TextView phoneField = ((TextView)this.findViewById(R.id.telephoneField));
			phoneField.setText(appConfig.getAuthToken());
			phoneField.setVisibility(View.VISIBLE);
		}
	}

	public void onOK(View v) {
		if(DebugSetup.isDebug()) {
			XmobileApplication.config.getAuthToken();
		}

		// The screen closes only when dialNumber reports success; otherwise it stays open.
		if(PhoneDialer.dialNumber(this, XmobileApplication.config.getAuthToken())) {
			this.finish();
		}
	}

	@Override
	public final void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
