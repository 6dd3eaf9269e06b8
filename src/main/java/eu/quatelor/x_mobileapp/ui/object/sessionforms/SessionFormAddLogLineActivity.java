/*
 * Lets the user add a log line to a session, either typed freely or picked from texts supplied by
 * the server. onCreate restores the session number and reference from saved state or the launching
 * intent, and wires the save, cancel and select buttons. It also sends an ObjectTextsRequest whose
 * answer fills logTextOptions. Save builds a SetObjectLogRequest2 from the chosen text and the
 * last known location. Its answer closes the screen with a toast, unless the server reports
 * NotInRange, in which case that text is shown and the screen stays open.
 */
package eu.quatelor.x_mobileapp.ui.object.sessionforms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import app.core.SessionHost;

import eu.dorrivik.service2.model.ObjectLogTextVO;
import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.response.GetObjectTextsResponse;
import eu.quatelor.sas.client.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.logs.TypeSelectListener;
import app.request.ApiRequest;
import app.request.ObjectTextsRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ResultListener;
import app.request.SetObjectLogRequest2;
import app.result.AppResultMarkedCarrier;
import app.result.ObjectTextsResult;
import app.session.PushPreferences;
import app.util.DialogUtil;
import app.util.LocationHolder;

public class SessionFormAddLogLineActivity extends AppCompatActivity implements 
	RequestFactory, ResultListener {

	/**
	 * Keys used both for intent extras and for saved state; SessionFormActivity sets both extras
	 * when it starts this screen.
	 */
	public static final String PARAM_EXTRA_SESSION = 
		"SessionFormAddLogLineActivity.PARAM_EXTRA_SESSION";
	public static final String PARAM_EXTRA_REFERENCE = 
		"SessionFormAddLogLineActivity.PARAM_EXTRA_REFERENCE";
	public Button							saveButton;
	public ProgressDialog					progressDialog;
	public LocationHolder 				locationProvider;
	public String							sessionNumber;
	public String 						reference;
	public EditText						selectionText;
	public EditText						customText;
	/**
	 * Index 0 always holds the custom-text entry, so server texts start at index 1.
	 */
	public ArrayList<String> 			logTextOptions = new ArrayList<String>();
	/**
	 * Position of the chosen entry in logTextOptions; 0 means the typed custom text is sent.
	 */
	public int								selectedIndex = 0;
	
	
	/**
	 * Hides the soft keyboard for whichever window currently holds focus; when the input service
	 * is unavailable, nothing happens.
	 */
	public static void hideKeyboard(AppCompatActivity activity) {
		InputMethodManager imm = (InputMethodManager) 
			activity.getSystemService(Context.INPUT_METHOD_SERVICE);            
		// Find the currently focused view, so we can grab the correct window 
		// token from it.
		View view = activity.getCurrentFocus();
		// If no view currently has focus, create a new one, just so we can grab
		// a window token from it.
		if (view == null) {
			view = new View(activity);
		}
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * Rebuilds the options from scratch, so repeated answers never stack up. A null response or
	 * text list leaves only the custom entry, and entries whose text is null are skipped.
	 */
	public final void loadLogTexts(GetObjectTextsResponse response) {
		logTextOptions.clear();
		logTextOptions.add(getString(R.string.svform_text_add_custom_logline));
		
		if (response != null && response.getLogTexts() != null) {
			for (ObjectLogTextVO logTextVo : response.getLogTexts()) {
				if (logTextVo.getText() != null) {
					logTextOptions.add(logTextVo.getText());
				}
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_svforms_add_logline);
		setTitle("");
		
		selectionText = (EditText) findViewById(R.id.logline_selection_text);
		customText = (EditText) findViewById(R.id.logline_custom_text);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		
		// Seeds the custom entry, so the select dialog has one item before the server texts
		// arrive.
		loadLogTexts(null);
		
		// Saved state is read first. The intent is read only when either value is still missing,
		// and then both values are taken from it.
		if(savedInstanceState!=null) {
			sessionNumber = savedInstanceState.getString(PARAM_EXTRA_SESSION);
			reference = savedInstanceState.getString(PARAM_EXTRA_REFERENCE);
		}
		if(sessionNumber == null || reference == null) {
			Intent intent = getIntent();
			if(intent!=null) {
				Bundle extras = intent.getExtras();
				if(extras!=null) {
					sessionNumber = extras.getString(PARAM_EXTRA_SESSION);
					reference = extras.getString(PARAM_EXTRA_REFERENCE);
				}
			}
		}
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null) {
			imm.showSoftInput(customText, InputMethodManager.SHOW_IMPLICIT);
		}
		customText.requestFocus();

		
		saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				hideKeyboard(SessionFormAddLogLineActivity.this);
				selectionText.clearFocus();
				selectionText.setFocusableInTouchMode(true);
				customText.clearFocus();
				customText.setFocusableInTouchMode(true);
				
				boolean save = true;
				// When the custom entry is chosen, blank or whitespace-only text is rejected with
				// a toast and nothing is sent; a picked server text is sent as is.
				if (selectedIndex == 0) {
					if (customText.getText().toString().trim().length() == 0) {
						
						Toast.makeText(
								SessionFormAddLogLineActivity.this,
								SessionFormAddLogLineActivity.this.getResources()
										.getText(R.string.svform_add_logline_error).toString(), Toast.LENGTH_LONG)
								.show();
						save = false;
					} else {
						save = true;
					}
				} 
				if(save) {
					String configText = null;
					if (selectedIndex == 0) {
						configText = customText.getText().toString();
					} else {
						configText = logTextOptions.get(selectedIndex);
					}
					// Save stays disabled until createRequest or receive re-enables it, so a
					// second tap cannot send another request meanwhile.
					SessionFormAddLogLineActivity.this.saveButton.setEnabled(false);
					progressDialog.setMessage(null);
					progressDialog.show();

					Position position = null;
					Location location = null;
					// Without a last location, the request carries a null position; otherwise
					// latitude and longitude are sent as decimal strings.
					location = locationProvider.lastLocation;
					if (location != null) {
						position = new Position();
								position.setLat(String.valueOf(location.getLatitude()));
								position.setLon(String.valueOf(location.getLongitude()));
					}

					// An empty session number only shows a message with the current time; the
					// request below is still built and sent.
					if (sessionNumber == null || sessionNumber.length() == 0) {
						DialogUtil.showMessage(SessionFormAddLogLineActivity.this,
								String.format("Geen sessie nummer.\n\n %s", (new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()))));
					}
					// The request takes its reference from PushPreferences, not from the reference
					// field read in onCreate.
					String reference =  PushPreferences.alarmSession.details.getReference();
					SetObjectLogRequest2 setLogRequest = new SetObjectLogRequest2(reference, sessionNumber, configText,position);
					new RequestDispatcher(SessionFormAddLogLineActivity.this).start(setLogRequest, false);
				}
			}
		});
		

		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				hideKeyboard(SessionFormAddLogLineActivity.this);
				SessionFormAddLogLineActivity.this.finish();
			}
		});
		
		
		ImageButton selectButton = (ImageButton) findViewById(R.id.logline_select_button);

		selectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				hideKeyboard(SessionFormAddLogLineActivity.this);
				// show an OptionsDialog with all log text options
				hideKeyboard(SessionFormAddLogLineActivity.this);

				String label = SessionFormAddLogLineActivity.this
						.getResources().getText(
								R.string.spinner_label_select).toString();
				
				// create log texts options (custom + log text options)
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SessionFormAddLogLineActivity.this);
				builder.setTitle(label);
				
				// The dialog items are built from logTextOptions in order, so a picked position
				// matches an index in that list.
				CharSequence[] list = logTextOptions.toArray(new CharSequence[logTextOptions.size()]);
				
				TypeSelectListener typeListener = new TypeSelectListener(
						SessionFormAddLogLineActivity.this);
				builder.setItems(list, typeListener);
				AlertDialog typeDialog = builder.create();
				typeDialog.show();
			}
		});
		selectButton.setVisibility(View.VISIBLE);
		
		// The application object must implement SessionHost, otherwise this cast throws.
		SessionHost session = (SessionHost) getApplication();
		locationProvider = session.getLocationHolder();

		ObjectTextsRequest request = new ObjectTextsRequest();
		new RequestDispatcher(this).start(request, false);
		// The dialog is dismissed when createRequest or receive handles the answer.
		progressDialog.show();
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) { 
		try{
			// Both values are stored, so a recreated screen keeps its session and reference
			// without needing the intent.
			outState.putString(PARAM_EXTRA_SESSION, sessionNumber);
			outState.putString(PARAM_EXTRA_REFERENCE, reference);
		} catch (Exception e) {}
		super.onSaveInstanceState(outState);
	}

	@Override
	public final ApiRequest createRequest(ApiRequest request)
	{
		// Runs for both request types: save is re-enabled and the progress dialog is closed before
		// the result is examined.
		saveButton.setEnabled(true);

		progressDialog.dismiss();

		if (request instanceof ObjectTextsRequest) {
			GetObjectTextsResponse result = ((ObjectTextsResult)((ObjectTextsRequest) request).result).texts;
			loadLogTexts(result);
		} else if(request instanceof SetObjectLogRequest2){
			boolean success = true;
			AppResultMarkedCarrier appResultCarrier = ((SetObjectLogRequest2)request).result;
			// A result code of NotInRange, compared ignoring case, counts as failure: its text, if
			// present, is shown, and the screen stays open.
			if(appResultCarrier!=null && 
					appResultCarrier.appResult!=null && 
					appResultCarrier.appResult.getResultCode()!=null && 
					appResultCarrier.appResult.getResultCode().equalsIgnoreCase("NotInRange")) {
				success = false;
				String resultText = appResultCarrier.appResult.getResultText();
				if(resultText!=null) {
					DialogUtil.showMessage(this, resultText);
				}
			}
			
			// Any other outcome, including a missing result carrier, counts as success and closes
			// the screen.
			if (success) {
				String okMessage = getResources().getText(
						R.string.svform_add_logline_success).toString();
				Toast.makeText(SessionFormAddLogLineActivity.this, okMessage,
						Toast.LENGTH_LONG).show();
				
				// return to the previous activity
				finish();		
			}
		}
		return null;
	}

	@Override
	public final void receive(ApiRequest request)
	{
		// Does the same reset as createRequest and shows the NotInRange text, but it never reports
		// success or closes the screen.
		saveButton.setEnabled(true);

		progressDialog.dismiss();

		if(request instanceof SetObjectLogRequest2){
			// handle possible 'NotInRange' error
			AppResultMarkedCarrier appResultCarrier = ((SetObjectLogRequest2)request).result;
			if(appResultCarrier!=null && 
				appResultCarrier.appResult!=null && 
				appResultCarrier.appResult.getResultCode()!=null && 
				appResultCarrier.appResult.getResultCode().equalsIgnoreCase("NotInRange")) {
				
				String resultText = appResultCarrier.appResult.getResultText();
				if(resultText!=null) {
					DialogUtil.showMessage(this, resultText);
				}
			} 
		}
	}

}
