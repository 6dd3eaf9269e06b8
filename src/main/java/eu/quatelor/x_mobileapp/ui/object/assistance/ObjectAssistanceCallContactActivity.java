/*
 * Fetches the contact list, shows it, and calls the first phone number of a tapped contact.
 * initialize sends a ContactOptionsRequest. createRequest receives it back, keeps its result for
 * later taps and fills the list view. receive shows the error text when a request fails.
 */
package eu.quatelor.x_mobileapp.ui.object.assistance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import app.assistance.ContactAdapter;
import app.request.ApiRequest;
import app.request.ContactOptionsRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.result.ContactListsResult;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.response.ServiceError;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;
import java.util.Objects;

import base.BaseActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import debug.DebugSetup;

public class ObjectAssistanceCallContactActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestFactory {
	public ListView contactsList;
	/**
	 * Null until the contact request returns; taps made before then are ignored.
	 */
	public ContactListsResult contactsResult;

	@Override
	public final ApiRequest createRequest(ApiRequest request) {
		if((request instanceof ContactOptionsRequest)) {
			this.contactsResult = ((ContactOptionsRequest)request).result;
			// The same contact list feeds the adapter and is indexed by position in onItemClick,
			// so their orders must match.
			List<ContactMember> contacts = this.contactsResult.contactListsResponse.getContacts();
			ContactAdapter adapter = new ContactAdapter(this, contacts);
			this.contactsList.setAdapter(adapter);
			this.contactsList.setOnItemClickListener(this);
		}

		return null;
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

		this.hideProgress();
		Toast.makeText(this, error.getErrorText(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void initialize(Bundle savedInstanceState) {
		DebugSetup.isDebug();

		Objects.requireNonNull(XmobileApplication.config);
		this.setLayoutWithTitle(R.layout.fragment_assistance_call_contact, this.getResources().getString(R.string.label_assistance_call_contact));
		this.contactsList = ((ListView)this.findViewById(R.id.contacts_listview));
		ContactOptionsRequest contactRequest = new ContactOptionsRequest();
		new RequestDispatcher(this).start(contactRequest, true);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactListsResult result = this.contactsResult;
		if(result == null) {
			return;
		}

		ContactMember member = result.contactListsResponse.getContacts().get(position);
		String number = null;
		List<ContactPhone> phones = member.getPhones();
		if(phones != null && !member.getPhones().isEmpty()) {
			// Only the first phone of the contact is used.
			Phone phone = member.getPhones().get(0);
			if(phone.getDial() != null) {
				number = phone.getDial();
			}
		}

		if(number != null && !number.isEmpty()) {
			// -1 is PackageManager.PERMISSION_DENIED; when the permission is missing it is
			// requested with code 1 and this tap places no call.
			if(ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != -1) {
				this.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + number)));
			} else if(ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == -1) {
				ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 1);
			}
			return;
		}

		// Reached when the contact has no phones or the first phone has no dial string.
		Toast.makeText(this, this.getResources().getString(R.string.label_assistance_phonenumber_unknown), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onResume() {
		super.onResume();
		Objects.requireNonNull(XmobileApplication.config);
	}
}
