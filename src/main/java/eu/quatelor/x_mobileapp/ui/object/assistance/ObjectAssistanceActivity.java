/*
 * Lets the user pick an assistance service for the object held in the shared alarm session and
 * starts it after a short countdown. initialize builds the screen and sends an AssistanceRequest.
 * createRequest receives finished requests: a service list fills the list view, and a started
 * service shows a confirmation dialog. A service click goes through supportButtonClickHandler,
 * which may show a warning first and then opens either an extra-text form or the countdown. The
 * countdown reposts a runnable on the handler until countdownEndMillis passes, and then
 * sendAssistanceRequest adds the best known location and dispatches the start request. Pausing or
 * destroying the activity cancels a running countdown.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.request.ApiRequest;
import app.request.AssistanceRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.StartSupportedServiceRequest;
import app.result.ObjectSupportedServiceListResult;
import app.session.PushPreferences;
import app.assistance.AssistanceActionListener;
import app.assistance.AssistanceRefreshListener;
import app.assistance.FinishDialogListener;
import app.assistance.OpenCallContactListener;
import app.assistance.ReasonSubmitListener;
import app.assistance.SupportedServiceAdapter;

import eu.dorrivik.service2.model.ExtraText;
import eu.dorrivik.service2.model.ObjectSupportedService;
import eu.dorrivik.service2.model.ObjectSupportedServiceVO;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import base.BaseActivity;

import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import debug.DebugSetup;

public class ObjectAssistanceActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestFactory {
	public static final int DEFAULT_VALUE;
	public ListView servicesList;
	public LocationManager locationManager;
	public List<ObjectSupportedService> services;
	public ObjectSupportedService selectedService;
	public Button callContactButton;
	public Button countdownButton;
	public Button cancelButton;
	public View extraTextContainer;
	public Button addExtraTextButton;
	public EditText extraTextField;
	public TextView extraTextLabel;
	/**
	 * Wall-clock end of the countdown, set by startCountdown and read by countdownRunnable.
	 */
	public long countdownEndMillis = 0L;
	/**
	 * Countdown length in seconds; startCountdown converts it to milliseconds.
	 */
	public int countdownSeconds = 5;
	/**
	 * Bound to the looper of the thread that constructs the activity; it runs countdownRunnable
	 * and stopCountdown removes it.
	 */
	public Handler handler = new Handler();
	/**
	 * Taken from the launching intent's "alarmId" extra; it may be null and is passed on unchanged
	 * with the start request.
	 */
	public String alarmId = null;
	// Updates the countdown label every half second and sends the request once the time is up.
	public Runnable countdownRunnable = new Runnable() {
		@Override
		public final void run() {
			long remaining = ObjectAssistanceActivity.this.countdownEndMillis - System.currentTimeMillis();
			// Whole seconds left, wrapped at 60; integer division drops the fraction, so 4,300 ms
			// left gives 4.
			int seconds = (int) (remaining / 1000L) % 60;
			// Once time is up the runnable returns without reposting, so the countdown ends here.
			if(remaining <= 0L) {
				ObjectAssistanceActivity.sendAssistanceRequest(ObjectAssistanceActivity.this);
				return;
			}

			try {
				// The string's %s is replaced by hand with a two-character right-aligned count, so
				// 4 becomes " 4"; a failure leaves the old label.
				String balloon = ObjectAssistanceActivity.this.getString(R.string.label_assistance_countdown).replace("%s", String.format("%2d", Integer.valueOf(seconds)));
				ObjectAssistanceActivity.this.countdownButton.setText(balloon.toUpperCase());
			}
			catch(Exception unused) {
			}

			// Polling every 500 ms keeps the label within half a second of the real remaining
			// time.
			ObjectAssistanceActivity.this.handler.postDelayed(this, 500L);
		}
	};

	static {
		DEFAULT_VALUE = 0;
	}

	@Override
	public final ApiRequest createRequest(ApiRequest request) {
		if(DebugSetup.isDebug()) {
			request.getClass().toString();
		}

		if((request instanceof AssistanceRequest)) {
			ObjectSupportedServiceListResult result = ((AssistanceRequest)request).result;
			// A missing result or list leaves any earlier list and click handler in place.
			if(result != null && result.supportedServices != null) {
				this.services = result.supportedServices;
				SupportedServiceAdapter adapter = new SupportedServiceAdapter(this, this.services);
				this.servicesList.setAdapter(adapter);
				this.servicesList.setOnItemClickListener(this);
			}
		}

		if((request instanceof StartSupportedServiceRequest)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(this.getResources().getString(R.string.alert_message_assistance_request_send));
			builder.setPositiveButton(android.R.string.ok, new FinishDialogListener(this));
			builder.create().show();
		}

		// No follow-up request is built; null is returned for every request type.
		return null;
	}

	@Override
	public final void onDestroy() {
		// Cancels a pending countdown so the runnable cannot fire after the activity is gone.
		this.stopCountdown();
		super.onDestroy();
	}

	@Override
	public final void initialize(Bundle savedInstanceState) {
		DebugSetup.isDebug();

		Objects.requireNonNull(XmobileApplication.config);
		this.setLayoutWithTitle(R.layout.fragment_assistance, this.getResources().getString(R.string.label_ask_for_assistance));
		this.alarmId = this.getIntent().getStringExtra("alarmId");
		this.servicesList = ((ListView)this.findViewById(R.id.supported_services_list));
		this.servicesList.setDivider(null);
		this.servicesList.setDividerHeight(0);
		this.callContactButton = ((Button)this.findViewById(R.id.button_call_contact));
		this.callContactButton.setOnClickListener(new OpenCallContactListener(this));
		this.countdownButton = ((Button)this.findViewById(R.id.button_countdown));
		this.countdownButton.setOnClickListener(new AssistanceActionListener(this));
		this.cancelButton = ((Button)this.findViewById(R.id.button_cancel));
		this.cancelButton.setOnClickListener(new AssistanceRefreshListener(this));
		this.extraTextField = ((EditText)this.findViewById(R.id.extra_text));
		this.addExtraTextButton = ((Button)this.findViewById(R.id.button_add_extra_text));
		this.addExtraTextButton.setOnClickListener(new ReasonSubmitListener(this));
		this.extraTextLabel = ((TextView)this.findViewById(R.id.extra_text_label));
		this.extraTextContainer = this.findViewById(R.id.extra_text_container);
		// At first only the service list and the call-contact button are visible.
		this.extraTextContainer.setVisibility(View.GONE);
		this.countdownButton.setVisibility(View.GONE);
		this.cancelButton.setVisibility(View.GONE);

		// Any failure while building or starting the request, such as an unset alarm session, is
		// swallowed, and the list stays empty.
		try {
			AssistanceRequest assistanceRequest = new AssistanceRequest(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference());
			new RequestDispatcher(this).start(assistanceRequest, true);
		}
		catch(Exception unused) {
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Toast.makeText(this, "onItemClick ", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPause() {
		super.onPause();
		this.stopCountdown();
		// Returning to the list also cancels the countdown, so a countdown interrupted by a pause
		// does not send the request.
		this.showServiceList();
	}

	@Override
	public final void onResume() {
		super.onResume();
		Objects.requireNonNull(XmobileApplication.config);
	}

	@Override
	public final void receive(ApiRequest request) {
		ServiceError error = request.getFailedResult().getError();
		// A transport failure has no error body; ApiRequest has already shown its message.
		if(error == null) {
			return;
		}
		if(DebugSetup.isDebug()) {
			error.getErrorString();
			error.getErrorText();
		}

		// The progress indicator is hidden only when an error body exists.
		this.hideProgress();
		Toast.makeText(this, error.getErrorText(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final boolean requiresLogin() {
		return true;
	}

	public static void sendAssistanceRequest(ObjectAssistanceActivity activity) {
		// Cancels any further runnable posts and resets the layout before anything else, even when
		// no service is selected.
		activity.stopCountdown();
		activity.showServiceList();
		// Without a selected service nothing is sent.
		if(activity.selectedService == null) {
			return;
		}

		activity.locationManager = ((LocationManager)activity.getApplicationContext().getSystemService("location"));
		List<String> providers = activity.locationManager.getProviders(true);
		Location location = null;
		// 0 is PackageManager.PERMISSION_GRANTED; without fine-location permission the request
		// carries no position.
		if(ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
			// Pick the most accurate last known location among the enabled providers.
			for(String provider : providers) {
				Location lastKnownLocation = activity.locationManager.getLastKnownLocation(provider);
				// Skips a provider with no fix, and also skips one whose fix is not strictly more
				// accurate than the one already held; for example, gps at 12 m followed by network
				// at 30 m keeps gps, and an equal accuracy keeps the earlier fix.
				if(lastKnownLocation == null || (location != null && !(lastKnownLocation.getAccuracy() < location.getAccuracy()))) {
					continue;
				}

				location = lastKnownLocation;
			}
		}

		Position position = null;
		if(location != null) {
			position = new Position();
			// Coordinates are sent as decimal strings.
			position.setLat("" + location.getLatitude());
			position.setLon("" + location.getLongitude());
		}

		ObjectSupportedServiceVO serviceVO = new ObjectSupportedServiceVO();
		serviceVO.setServiceId(activity.selectedService.getServiceId());
		// The extra text is read from selectedService itself, not from extraTextField.
		serviceVO.setExtraText(activity.selectedService.getExtraText());
		StartSupportedServiceRequest startRequest = new StartSupportedServiceRequest(PushPreferences.alarmSession.authType, PushPreferences.alarmSession.authRef, PushPreferences.alarmSession.details.getReference(), activity.alarmId, serviceVO, position);
		new RequestDispatcher(activity).start(startRequest, true);
	}

	/**
	 * Replaces the list with the extra-text form for the selected service; selectedService and its
	 * ExtraText must both be non-null.
	 */
	public final void showExtraTextInput() {
		this.extraTextContainer.setVisibility(View.VISIBLE);
		this.addExtraTextButton.setText(this.selectedService.getServiceName().toUpperCase());
		this.countdownButton.setVisibility(View.GONE);
		this.cancelButton.setVisibility(View.VISIBLE);
		this.servicesList.setVisibility(View.GONE);
		this.callContactButton.setVisibility(View.GONE);
		ExtraText extraText = this.selectedService.getExtraText();
		this.extraTextLabel.setText(extraText.getLabel());
		this.extraTextField.setText("");
		this.extraTextField.setHint(extraText.getPlaceholder());
		this.extraTextField.requestFocus();
	}

	/**
	 * Restores the initial layout; it does not cancel the countdown.
	 */
	public final void showServiceList() {
		this.extraTextContainer.setVisibility(View.GONE);
		this.countdownButton.setVisibility(View.GONE);
		this.cancelButton.setVisibility(View.GONE);
		this.servicesList.setVisibility(View.VISIBLE);
		this.callContactButton.setVisibility(View.VISIBLE);
	}

	public final void startCountdown() {
		this.servicesList.setVisibility(View.GONE);
		this.callContactButton.setVisibility(View.GONE);
		this.extraTextContainer.setVisibility(View.GONE);
		this.countdownButton.setVisibility(View.VISIBLE);
		this.cancelButton.setVisibility(View.VISIBLE);
		// With 5 seconds the end lies 5,000 ms ahead; the first run is posted with no delay so the
		// label appears at once.
		this.countdownEndMillis = System.currentTimeMillis() + this.countdownSeconds * 1000;
		this.handler.postDelayed(this.countdownRunnable, 0L);
	}

	public final void stopCountdown() {
		this.handler.removeCallbacks(this.countdownRunnable);
	}

	/**
	 * The clicked view's tag must be an Integer index into services; a missing tag throws on
	 * unboxing.
	 */
	public void supportButtonClickHandler(View view) {
		int index = (Integer) view.getTag();
		ObjectSupportedService service = this.services.get(index);
		this.selectedService = service;
		// A non-empty service text is shown as a warning first. OK then takes the same extra-text
		// or countdown branch as below, and Cancel leaves the service selected but starts nothing.
		if(service.getServiceText() != null && !service.getServiceText().isEmpty()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getResources().getString(R.string.alert_title_assistance_warning));
			builder.setMessage(service.getServiceText());
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface dialog, int which) {
					if(ObjectAssistanceActivity.this.selectedService.getExtraText() != null) {
						ObjectAssistanceActivity.this.showExtraTextInput();
						return;
					}

					ObjectAssistanceActivity.this.startCountdown();
				}
			});
			builder.setNegativeButton(android.R.string.cancel, new NoOpClickListener());
			builder.create().show();
			return;
		}

		if(this.selectedService.getExtraText() != null) {
			this.showExtraTextInput();
			return;
		}

		this.startCountdown();
	}
}
