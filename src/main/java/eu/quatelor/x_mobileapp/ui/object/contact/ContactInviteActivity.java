/*
 * Invites a person by email for the current alarm object. initialize reads the contact id and
 * display name from intent extras and shows them next to the object's name. The save button checks
 * the email address and sends an InvitePersonRequest through a new RequestDispatcher. When the
 * invite completes, createRequest asks for the contact list again; when any other request
 * completes, the screen closes.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuCompat;

import app.request.ApiRequest;
import app.request.ContactListRequest;
import app.request.InvitePersonRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ValidateCredentialsRequest;
import app.session.PushPreferences;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

import base.BaseActivity;

public class ContactInviteActivity extends BaseActivity implements RequestFactory, View.OnClickListener {

    /**
     * Both come from intent extras and stay null when the intent lacks them; they are passed to
     * the invite request as read.
     */
    public String contactId;
    public String toName;
    public EditText toEmail;
    public EditText comment;


    @Override
    public final void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_contact);

        Intent intent = getIntent();
        if (intent != null) {
            contactId = intent.getStringExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID");
            toName = intent.getStringExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME");
        }

        ((TextView) findViewById(R.id.to_name)).setText(toName);
        ((TextView) findViewById(R.id.client_name)).setText(PushPreferences.alarmSession.details.getName());

        toEmail = (EditText) findViewById(R.id.to_email);
        comment = (EditText) findViewById(R.id.comment);

        ((Button) findViewById(R.id.cancelButton)).setOnClickListener(this);
        ((Button) findViewById(R.id.saveButton)).setOnClickListener(this);


    }

    @Override
    public final ApiRequest createRequest(ApiRequest message) {
        // After the invite the contact list is reloaded; when that reload finishes it lands in the
        // else branch and closes the screen.
        if (message instanceof InvitePersonRequest) {
            return new ContactListRequest(); // refresh data
        } else {
            finish();
            return null;
        }
    }

    @Override
    public final void receive(ApiRequest message) {
        if (message instanceof ValidateCredentialsRequest) {
        }

    }

    /**
     * handle clicks for cancel and save button
     */
    public void onClick(View v) {

        if (v.getId() == R.id.cancelButton) {
            finish();
        } else {
            boolean isValid = true;
            String emailFrom = toEmail.getText().toString();
            if (emailFrom == null || emailFrom.isEmpty() || !emailFrom.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
                isValid = false;
                Toast.makeText(this, getResources().getString(R.string.validate_invalid_email), Toast.LENGTH_LONG).show();
            }

            // Invalid input only shows the toast; nothing is sent and the form stays open.
            if (isValid) {
                AlarmObjectDetails alarmObject = PushPreferences.alarmSession.details;
                // The alarm object's name is sent as the sender, the same name shown in
                // client_name.
                String sendFrom = alarmObject.getName();
                String commentText = comment.getText().toString();
                String emailTo = toEmail.getText().toString();
                InvitePersonRequest req = new InvitePersonRequest(contactId, toName, sendFrom, emailTo, commentText, alarmObject);
                RequestDispatcher dispatcher = new RequestDispatcher(this);
                dispatcher.start(req, true);
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        // When this instance is an UnlockActivity no menu is shown.
        if ((Object) this instanceof UnlockActivity) {
            return false;
        }

        MenuCompat.setGroupDividerEnabled(menu, true);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_contact_edit, menu);
        return true;
    }
}
