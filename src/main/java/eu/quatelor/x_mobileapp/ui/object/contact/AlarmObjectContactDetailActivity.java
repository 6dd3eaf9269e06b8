/*
 * Shows one contact's name, phone number, push flag and holiday list, and lets the user change
 * them in place. initialize takes the holidays from the base activity's model and the contact from
 * SelectedContactHolder, then wires edit, save and cancel buttons that flip the editing flag and
 * call updateFieldState to set up the phone field. Holidays are edited in
 * AlarmObjectHolidaysActivity through openHolidayEditor and merged back in onActivityResult. Save
 * sends a SetHolidayInfoRequest through the dispatcher made in onResume; createRequest, given that
 * request, returns a SetContactsSortRequest when push or phone changed and the lists are known,
 * and otherwise finishes the activity.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;
import debug.DebugSetup;

import common.AdapterCaller;
import app.util.SelectedContactHolder;

import app.contacts2.HolidayAdapter;

import app.result.HolidayInfoResult;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.HolidayInfo;
import eu.quatelor.sas.client.R;

import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetContactsSortRequest;
import app.request.SetHolidayInfoRequest;

import app.session.PushPreferences;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AlarmObjectContactDetailActivity
extends BaseActivity
implements OnItemClickListener, AdapterCaller, RequestFactory
{

	/**
	 * Fallback position when the result intent has no "position" extra, so a missing extra
	 * replaces entry 0 rather than appending.
	 */
	public static final int DEFAULT_INDEX = 0;

	public EditText phoneNumberField;
	public CheckBox pushCheckBox;
	public Button editButton;
	public Button saveButton;
	public Button cancelButton;
	public ImageButton addHolidayButton;
	public TextView telephoneLabel;
	/**
	 * Number as loaded, or "" when the contact has none; save and createRequest compare the field
	 * text against it to detect a change, and the call listener dials it.
	 */
	public String originalPhoneNumber;
	/**
	 * Push flag at load time; createRequest compares the checkbox against it.
	 */
	public boolean originalPush;

	public ContactListContact contact;
	public ArrayList<HolidayInfo> holidays;
	public ListView holidayView;
	public HolidayAdapter holidayAdapter;
	/**
	 * Kept in a field so it can be attached to the add button again whenever the holiday list
	 * becomes empty.
	 */
	public AddHolidayClickListener addHolidayListener = new AddHolidayClickListener(this);

	public RequestDispatcher service;

	/**
	 * Both come from intent extras and may be null; createRequest copies changes into this
	 * contact's entry in the list whose id matches contactsListId.
	 */
	public ArrayList<ContactsList> contactsLists;
	public String contactsListId;
	/**
	 * Set by the edit button and cleared by cancel; it gates the add listener, row clicks and the
	 * phone field setup.
	 */
	public boolean editing;

	/**
	 * Does nothing when the session disables calls; without CALL_PHONE it asks for it with request
	 * code 1 and returns, so the user taps again after granting. ACTION_DIAL opens the dialer with
	 * the number filled in.
	 */
	public final OnClickListener callClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (PushPreferences.alarmSession.callsDisabled) return;
			if (ContextCompat.checkSelfPermission(AlarmObjectContactDetailActivity.this, "android.permission.CALL_PHONE") == -1) {
				if (ContextCompat.checkSelfPermission(AlarmObjectContactDetailActivity.this, "android.permission.CALL_PHONE") == -1) {
					ActivityCompat.requestPermissions(AlarmObjectContactDetailActivity.this,
							new String[]{"android.permission.CALL_PHONE"}, 1);
				}
				return;
			}
			if (originalPhoneNumber != null) {
				final Intent intent = new Intent(Intent.ACTION_DIAL,
												 Uri.fromParts("tel", originalPhoneNumber, null));
				startActivity(intent);
			}
		}
	};

	@Override
	public final void initialize(final Bundle savedInstanceState) {

		DebugSetup.apply();
		// Without a model initialize returns early and no view is set up.
		final HolidayInfoResult result =
			(HolidayInfoResult) model;
		if (result == null) {
			return;
		}
		if (SelectedContactHolder.instance == null) {
			SelectedContactHolder.instance = new SelectedContactHolder();
		}
		// The opener must have stored the contact under "ContactDetails"; the code reads isPush
		// from it right away.
		contact =
			(ContactListContact) SelectedContactHolder.instance.values
													  .get("ContactDetails");
		contactsLists = getIntent().getParcelableArrayListExtra("contacts_list");
		contactsListId = getIntent().getStringExtra("contacts_list_id");
		originalPush = contact.isPush();

		setLayoutWithTitle(R.layout.alarmobjectcontactdetail,
					  getResources().getString(R.string.cl) +
						  PushPreferences.alarmSession.details.getReference());

		editing = false;
		addHolidayButton = (ImageButton)findViewById(R.id.add_holiday);
		// editing is false here, so the add button starts hidden until the edit button shows it.
		addHolidayButton.setVisibility(editing ? View.VISIBLE : View.GONE);
		final TextView firstNameField = (TextView) findViewById(R.id.valFirstName);
		firstNameField.setText(contact.getFirstName());
		final TextView lastNameField = (TextView) findViewById(R.id.valLastName);
		lastNameField.setText(contact.getLastName());
		phoneNumberField = (EditText)findViewById(R.id.valTelephone);
		phoneNumberField.setEnabled(false);
		telephoneLabel = (TextView) findViewById(R.id.labTelephone);
		// A null number becomes "" so an empty field counts as unchanged in save and
		// createRequest.
		if (contact.getPhoneVoiceNumber() != null) {
			originalPhoneNumber = contact.getPhoneVoiceNumber();
		} else {
			originalPhoneNumber = "";
		}

		// The adapter, onActivityResult and the save request all work on this same list.
		holidays = result.holidayInfos;

		// only one holiday entry can be added
		if (!holidays.isEmpty()) {
			// Alpha 0 keeps the button's space but makes it invisible; with no listener a tap does
			// nothing.
			addHolidayButton.setOnClickListener(null);
			addHolidayButton.setAlpha(0);
		} else {
			addHolidayButton.setOnClickListener(addHolidayListener);
			addHolidayButton.setAlpha(1);
		}

		holidayAdapter = new HolidayAdapter(this, holidays);
		holidayAdapter.listener = this;
		holidayView = (ListView)findViewById(R.id.holiday_view);
		holidayView.setOnItemClickListener(this);
		holidayView.setAdapter(holidayAdapter);

		editButton = (Button)findViewById(R.id.btnEdit);

		// The edit button is wired only when the session allows holiday or phone editing;
		// otherwise it is hidden.
		if (PushPreferences.alarmSession.isHoliday() || PushPreferences.alarmSession.isPhoneEditAllowed()) {
			editButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					saveButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);
					editButton.setVisibility(View.GONE);
					// Holiday rows turn editable only when the session allows holidays;
					// invalidateViews redraws them.
					if (PushPreferences.alarmSession.isHoliday()) {
						holidayAdapter.editable = true;
						holidayView.invalidateViews();
					}
					pushCheckBox.setEnabled(true);
					addHolidayButton.setVisibility(View.VISIBLE);
					editing = true;
					// Runs after editing is true, so the phone field opens for typing when phone
					// edits are allowed.
					updateFieldState();

				}
			});
		} else {
			editButton.setVisibility(View.GONE);
		}

		saveButton = (Button)findViewById(R.id.btnSave);
		saveButton.setVisibility(View.GONE);
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				//check for valid phone number
				final String phoneNumber = phoneNumberField.getText().toString();
				// Only a changed number is checked, so an unchanged one, even "", passes. The
				// whole text must be up to 16 characters of digits and a few signs: "+49 30
				// 123456" passes, a 17-digit number fails.
				if (!phoneNumber.equals(originalPhoneNumber)) {
					if (phoneNumber.isEmpty() || !Pattern.compile("[0-9-(-)+ .]{0,16}$").matcher(phoneNumber).matches()) {
						final String error = getString(R.string.error_phonenumber);
						Toast.makeText(AlarmObjectContactDetailActivity.this, error, Toast.LENGTH_LONG).show();
						return;
					}
				}
				saveButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				editButton.setVisibility(View.VISIBLE);

				// The request gets its own copy of the holiday list.
				final SetHolidayInfoRequest reqData =
					new SetHolidayInfoRequest(contact.getId(), new ArrayList<HolidayInfo>(holidays));
				service.start(reqData, true);

				// Push is not sent here; createRequest reads the checkbox later, so its state must
				// survive until then.
				pushCheckBox.setEnabled(false);

				updateFieldState();


			}
		});

		cancelButton = (Button)findViewById(R.id.btnCancel);
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				saveButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				editButton.setVisibility(View.VISIBLE);
				pushCheckBox.setEnabled(false);
				phoneNumberField.setEnabled(false);
				editing = false;
				updateFieldState();
				// Nothing is sent; the activity closes and local holiday edits go with it.
				finish();
			}
		});

		pushCheckBox = (CheckBox)findViewById(R.id.chkPush);
		pushCheckBox.setChecked(contact.isPush());

		phoneNumberField.setText(contact.getPhoneVoiceNumber());
		phoneNumberField.setEnabled(false);
		phoneNumberField.setVisibility(View.VISIBLE);

		// Runs with editing false, so a present number becomes a tap-to-call field.
		updateFieldState();
	}

	/**
	 * Passes the holiday, a title of cl, reference, first and last name joined by spaces, and the
	 * index (-1 for new); request code 1 matches onActivityResult.
	 */
	public final void openHolidayEditor(HolidayInfo holidayInfo, int index) {
		Intent intent = new Intent(this, AlarmObjectHolidaysActivity.class);
		intent.putExtra("holiday_info", (Parcelable) holidayInfo);
		final StringBuffer reference = new StringBuffer(getResources().getString(R.string.cl)).append(PushPreferences.alarmSession.details
			.getReference()).append(" ");
		reference.append(contact.getFirstName()).append(" ");
		reference.append(contact.getLastName());
		intent.putExtra("reference", reference.toString());
		intent.putExtra("position", index);
		startActivityForResult(intent, 1);
	}

	/**
	 * First resets the field to disabled, not focusable and without long click, then sets it for
	 * one of three cases: editable, read-only shown, or hidden when there is no number.
	 */
	public final void updateFieldState() {

		phoneNumberField.setEnabled(false);
		phoneNumberField.setFocusable(false);
		phoneNumberField.setCustomSelectionActionModeCallback(null);
		phoneNumberField.setLongClickable(false);
				
    	if (editing) {
	    	if (PushPreferences.alarmSession.isPhoneEditAllowed()) {
				phoneNumberField.setEnabled(true);
				phoneNumberField.setFocusable(true);
				phoneNumberField.setLongClickable(true);
				phoneNumberField.setVisibility(View.VISIBLE);
				telephoneLabel.setVisibility(View.VISIBLE);
			} else {
				if (contact.getPhoneVoiceNumber() == null || contact.getPhoneVoiceNumber().isEmpty())  {
					phoneNumberField.setVisibility(View.GONE);
					telephoneLabel.setVisibility(View.GONE);
				} else {
					phoneNumberField.setVisibility(View.VISIBLE);
					telephoneLabel.setVisibility(View.VISIBLE);
					// Returning false from onCreateActionMode means no copy or paste bar on the
					// read-only number.
					phoneNumberField.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
				}
			}
	    	// Tapping the field while editing must not dial.
	    	this.phoneNumberField.setOnClickListener(null);
	    } else {
	    	if (contact.getPhoneVoiceNumber() != null && !contact.getPhoneVoiceNumber().isEmpty()) {
				phoneNumberField.setVisibility(View.VISIBLE);
				telephoneLabel.setVisibility(View.VISIBLE);
				// Enabled so it takes clicks but still not focusable, so a tap dials instead of
				// opening the keyboard.
				phoneNumberField.setEnabled(true);
				phoneNumberField.setOnClickListener(callClickListener);
			} else { 
	    		phoneNumberField.setVisibility(View.GONE);
	    		telephoneLabel.setVisibility(View.GONE);
		    	}
	    	}
    	}
	
	/**
	 * Only request code 1 with RESULT_OK changes the list; a cancelled editor leaves it alone.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch(requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				HolidayInfo holiday = intent.getParcelableExtra("holiday_info");
				int position = intent.getIntExtra("position", DEFAULT_INDEX);
				// Position -1 appends a new entry; any other position replaces that row.
				if (position == -1) {
					holidays.add(holiday);
				} else {
					holidays.set(position, holiday);
				}
				holidayView.invalidateViews();
				// Once an entry exists the add button is hidden again, keeping the list to one
				// entry.
				if (!holidays.isEmpty()) {
					addHolidayButton.setOnClickListener(null);
					addHolidayButton.setAlpha(0);
				} else {
					addHolidayButton.setOnClickListener(addHolidayListener);
					addHolidayButton.setAlpha(1);
				}

			}
			break;
		}
	}

	/**
	 * Acts only after a SetHolidayInfoRequest. For example, push loaded false and checked true
	 * marks a change, sets the contact and its copy in the matching list to true and, when lists
	 * were passed, returns a sort request with all lists. No change or no lists finishes the
	 * activity and returns null.
	 */
	@Override
	public final ApiRequest createRequest(final ApiRequest oldRequest) {
		boolean changed = false;
		if (oldRequest instanceof SetHolidayInfoRequest) {
			final boolean newPush = pushCheckBox.isChecked();
			if (newPush != originalPush) {
				changed = true;
				contact.setPush(newPush);
				// Null lists are walked as an empty list, so only the local contact changes.
				for (final ContactsList list : contactsLists != null ? contactsLists : new ArrayList<ContactsList>()) {
					if (list.getId().equals(contactsListId)) {
						for (final ContactListContact c : list.getContactList()) {
							if (c.getId().equals(contact.getId())) {
								c.setPush(newPush);
							}
						}
					}
				}
			}

			final String newPhoneNumber = phoneNumberField.getText().toString();
			boolean phoneNumberChanged = !newPhoneNumber.equals(originalPhoneNumber);
			if (phoneNumberChanged) {
				changed = true;
				contact.setPhoneVoiceNumber(newPhoneNumber);
				for (final ContactsList list : contactsLists != null ? contactsLists : new ArrayList<ContactsList>()) {
					if (list.getId().equals(contactsListId)) {
						for (final ContactListContact c : list.getContactList()) {
							if (c.getId().equals(contact.getId())) {
								c.setPhoneVoiceNumber(newPhoneNumber);
							}
						}
					}
				}
			}
			// The lists are only known when the opener passed them.
			if (changed && contactsLists != null) {
				return new SetContactsSortRequest(contactsLists);
			}
		}
		finish();
		return null;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (editing) {
			final HolidayInfo info = holidays.get(position);
			openHolidayEditor(info, position);
		}
	}

	/**
	 * Initialize the service after the resume
	 */
	@Override
	public final void onResume() {
		super.onResume();

		// Made again on every resume; save uses it.
		service = new RequestDispatcher(this);

	}

}
