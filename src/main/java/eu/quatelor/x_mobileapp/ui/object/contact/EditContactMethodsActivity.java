/*
 * Lets the user switch push, voice and text delivery on or off for one contact in a locally stored
 * contact list. initialize loads the entry from ContactListDao, using the list id and contact id
 * from the intent, and sets the switches. Save writes the three flags in one transaction, writes
 * back the contact's name row, and dispatches an UPDATE SetContactMembersRequest. createRequest
 * follows that request with a SetContactsSortRequest built from
 * ContactListSync.loadContactLists(). Switch listeners are attached only between onResume and
 * onPause, and any toggle reveals editContainer.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.database.Contact;
import app.database.DatabaseHelper;

import contactsync.ContactListSync;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

import app.request.ApiRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetContactMembersRequest;
import app.request.SetContactsSortRequest;
import app.request.ValidateCredentialsRequest;

import app.session.PushPreferences;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

public class EditContactMethodsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RequestFactory {
    public LinearLayout pushContainer;
    public SwitchCompat pushSwitch;
    public LinearLayout phoneContainer;
    public SwitchCompat phoneSwitch;
    public LinearLayout emailContainer;
    public SwitchCompat emailSwitch;
    public LinearLayout smsContainer;
    public SwitchCompat smsSwitch;
    public LinearLayout editContainer;
    public Button cancelButton;
    public Button saveButton;
    /**
     * Keys for the local lookup and the updates. contactListId is -1 when the intent lacks it.
     */
    public String contactId;
    public int contactListId;
    /**
     * Entry loaded in initialize. Save reads its listContact flags and its contact row.
     */
    public ContactListEntry contactMethods;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_contact_methods);

        TextView phoneDescription = (TextView) findViewById(R.id.phoneDescription);
        phoneDescription.setVisibility(View.GONE);

        contactListId = getIntent().getIntExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_LIST_ID", -1);
        contactId = getIntent().getStringExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID");
        pushContainer = (LinearLayout) findViewById(R.id.pushContainer);
        pushSwitch = (SwitchCompat) findViewById(R.id.contact_enable_push);
        phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
        phoneSwitch = (SwitchCompat) findViewById(R.id.contact_enable_telephone);
        emailContainer = (LinearLayout) findViewById(R.id.emailContainer);
        emailSwitch = (SwitchCompat) findViewById(R.id.contact_enable_email);
        smsContainer = (LinearLayout) findViewById(R.id.smsContainer);
        smsSwitch = (SwitchCompat) findViewById(R.id.contact_enable_sms);
        editContainer = (LinearLayout) findViewById(R.id.editContainer);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        saveButton = (Button) findViewById(R.id.saveButton);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // All method rows are hidden, then only the push row is shown again. The phone and SMS
        // switches stay hidden, but save still writes their states.
        pushContainer.setVisibility(View.GONE);
        phoneContainer.setVisibility(View.GONE);
        emailContainer.setVisibility(View.GONE);
        smsContainer.setVisibility(View.GONE);

        pushContainer.setVisibility(View.VISIBLE);

        String title = "";
        setTitle(title);

        ContactListDao dao = new ContactListDao(this, 3);
        DatabaseHelper sqLiteOpenHelper = new DatabaseHelper(this);
        // Opening the writable database lets SQLiteOpenHelper create or upgrade it before the DAO
        // uses it. The returned handle is not kept.
        sqLiteOpenHelper.getWritableDatabase();
        dao.open();
        // The code below reads contactMethods.listContact without a check, so an entry must exist
        // for this list and contact.
        contactMethods = dao.findContact(contactListId, contactId);
        dao.close();

        // The switches are set before onResume attaches listeners, so loading them does not reveal
        // editContainer. The email switch is not loaded.
        pushSwitch.setChecked(contactMethods.listContact.isPush);
        phoneSwitch.setChecked(contactMethods.listContact.isVoice);
        smsSwitch.setChecked(contactMethods.listContact.isText);
    }

    @Override
    public final void receive(ApiRequest message) {
        if (message instanceof ValidateCredentialsRequest) {
        }
    }

    @Override
    public final ApiRequest createRequest(ApiRequest message) {
        if (message instanceof SetContactMembersRequest) {
            ContactListSync contactListSync = new ContactListSync(EditContactMethodsActivity.this);
            ArrayList<ContactsList> contactLists = contactListSync.loadContactLists();
            return new SetContactsSortRequest(contactLists);
        } else {
            finish();
        }
        return null;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.cancelButton) {
            finish();
        } else {
            DatabaseHelper sqLiteOpenHelper = new DatabaseHelper(EditContactMethodsActivity.this);
            sqLiteOpenHelper.getWritableDatabase();

            // Keeps the in-memory entry in step with the push flag written below.
            contactMethods.listContact.isPush = pushSwitch.isChecked();
            ContactListDao dao = new ContactListDao(EditContactMethodsActivity.this, 1);
            // The three flag updates share one transaction, so either all commit or, if one
            // throws, none do.
            dao.database.beginTransaction();
            try {
                dao.updatePush(contactListId, contactId, pushSwitch.isChecked());
                dao.updateVoice(contactListId, contactId, phoneSwitch.isChecked());
                dao.updateText(contactListId, contactId, smsSwitch.isChecked());
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }

            // The name values come from the loaded contact, not from user input, so this writes
            // back the stored first and last name.
            Contact contact = contactMethods.contact;
            SQLiteDatabase db = new DatabaseHelper(EditContactMethodsActivity.this).getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("first_name", contact.firstName);
                values.put("last_name", contact.lastName);
                // Locale.US keeps the id as ASCII digits in the where clause; id 42 gives "_id =
                // 42".
                db.update("contact", values, String.format(Locale.US, "%s = %d", "_id", contact.id), null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // The server request carries only the contact's server id, its type, the UPDATE action
            // and the session's auth fields.
            SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();
            request.setId(contactMethods.contact.serverId);
            request.setType(Contants.CONTACT_TYPE.PERSON);
            request.setAction(Contants.ACTION_SHORT.UPDATE);
            request.setAuthType(PushPreferences.alarmSession.authType);
            request.setReference(PushPreferences.alarmSession.details.getReference());
            request.setAuthRef(PushPreferences.alarmSession.authRef);
            SetContactMembersRequest setDetailsRequest = new SetContactMembersRequest(request);
            new RequestDispatcher(EditContactMethodsActivity.this).start(setDetailsRequest, true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if ((Object) this instanceof UnlockActivity) return false;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_contact_edit, menu);

        // Hides the edit-contact entry from this screen's menu when that item exists.
        MenuItem menuItem = menu.findItem(R.id.itemEditContact);
        if (menuItem != null)
            menuItem.setVisible(false);
        return true;
    }

    @Override
    public final void onPause() {
        // Listeners are detached while paused, so checked changes outside the resumed state do not
        // reveal editContainer.
        pushSwitch.setOnCheckedChangeListener(null);
        phoneSwitch.setOnCheckedChangeListener(null);
        smsSwitch.setOnCheckedChangeListener(null);
        emailSwitch.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        pushSwitch.setOnCheckedChangeListener(this);
        phoneSwitch.setOnCheckedChangeListener(this);
        smsSwitch.setOnCheckedChangeListener(this);
        emailSwitch.setOnCheckedChangeListener(this);
        super.onResume();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Any toggle of any switch, on or off, shows editContainer, and nothing here hides it
        // again.
        editContainer.setVisibility(View.VISIBLE);
    }
}
