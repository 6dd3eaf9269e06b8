/*
 * Edits an existing person contact or creates a new one. initialize reads an optional
 * ContactMember from the intent, fills the name fields and up to ten phone fields, and sets
 * isNewContact when no contact was passed. Save checks the surname, builds a
 * SetObjectContactMemberRequest with a CREATE, UPDATE or DELETE action per phone, and starts it
 * through a RequestDispatcher. createRequest answers a SetContactMembersRequest with a toast and a
 * ContactListRequest, and finishes the screen for any other message.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuCompat;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.model.PhoneAction;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

import app.request.ApiRequest;
import app.request.ContactListRequest;
import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.SetContactMembersRequest;
import app.request.ValidateCredentialsRequest;

import app.session.PushPreferences;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EditContactActivity extends BaseActivity implements View.OnClickListener,
        RequestFactory {

    public Button cancelButton;
    public Button saveButton;
    public EditText firstNameInput;
    public EditText middleNameInput;
    public EditText surnameInput;
    public LinearLayout phoneContainer;
    /**
     * Contact being edited. When the intent has no contact, initialize replaces null with a new
     * ContactMember, so later code reads it without a null check.
     */
    public ContactMember contact;
    /**
     * The ten phone inputs in fixed order. Input i is paired with entry i of contact.getPhones(),
     * both when filling the form and when saving.
     */
    public ArrayList<EditText> phoneViews;
    /**
     * Chooses CREATE or UPDATE in onClick. It starts false, and only initialize sets it to true,
     * when the intent carried no contact.
     */
    public Boolean isNewContact;
    public TextView roleLabel;
    public Spinner roleSpinner;

    public EditContactActivity() {
        isNewContact = false;
    }

    @Override
    public final void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_contact);
        Intent intent = getIntent();
        if (intent != null) {
            contact = intent.getParcelableExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER");
        }

        cancelButton = (Button) findViewById(R.id.cancelButton);
        saveButton = (Button) findViewById(R.id.saveButton);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        firstNameInput = (EditText) findViewById(R.id.contact_firstname);
        middleNameInput = (EditText) findViewById(R.id.contact_middle_name);
        surnameInput = (EditText) findViewById(R.id.contact_surname);
        phoneContainer = (LinearLayout) findViewById(R.id.phoneLinearLayout);
        roleLabel = (TextView) findViewById(R.id.contact_rol_label);
        roleSpinner = (Spinner) findViewById(R.id.contact_rol_spinner);

        String title = getResources().getText(R.string.title_new_contact).toString();
        // Title rules: with both names, "Ann" and "Lee" give "Ann Lee", and trim removes the gap
        // if one name is empty. With only a last name, the title is that name. Without a last
        // name, the title is empty. With no contact, title_new_contact stays.
        if (contact != null) {
            if (contact.getFirstName() != null && contact.getLastName() != null) {
                title = (contact.getFirstName() + " " + contact.getLastName()).trim();
            } else if (contact.getLastName() != null) {
                title = contact.getLastName();
            }
            else
                title = "";
        }
        setTitle(title);

        // The middle-name field is always hidden, so onClick normally reads an empty middle name.
        middleNameInput.setVisibility(View.GONE);

        if (contact == null) {
            isNewContact = true;
            contact = new ContactMember();
        } else {
            firstNameInput.setText(contact.getFirstName());
            // Surname is preferred over last name when prefilling, because onClick sends this
            // field as the surname.
            if (contact.getSurname() != null) {
                surnameInput.setText(contact.getSurname());
            } else {
                surnameInput.setText(contact.getLastName());
            }
        }

        List<ContactPhone> phoneList = contact.getPhones();
        phoneViews = new ArrayList<>();
        phoneViews.add((EditText) findViewById(R.id.phoneView_0));
        phoneViews.add((EditText) findViewById(R.id.phoneView_1));
        phoneViews.add((EditText) findViewById(R.id.phoneView_2));
        phoneViews.add((EditText) findViewById(R.id.phoneView_3));
        phoneViews.add((EditText) findViewById(R.id.phoneView_4));
        phoneViews.add((EditText) findViewById(R.id.phoneView_5));
        phoneViews.add((EditText) findViewById(R.id.phoneView_6));
        phoneViews.add((EditText) findViewById(R.id.phoneView_7));
        phoneViews.add((EditText) findViewById(R.id.phoneView_8));
        phoneViews.add((EditText) findViewById(R.id.phoneView_9));

        // Each input with a stored phone at the same index gets that phone's dial. A stored phone
        // with a null dial still counts as present, but its input stays empty.
        for (int i = 0; i < phoneViews.size(); i++) {
            EditText phoneView = phoneViews.get(i);
            Phone contactPhone = null;
            if (i < phoneList.size()) {

                contactPhone = phoneList.get(i);
                if (contactPhone.getDial() != null) {
                    phoneView.setText(contactPhone.getDial());
                    phoneView.setVisibility(View.VISIBLE);
                }
            }
            // Inputs 0 and 1 stay visible without a stored phone, so two numbers can be entered
            // for a new contact. Inputs 2-9 show only when a phone exists at that index, so a
            // contact with three phones shows inputs 0, 1 and 2.
            if (contactPhone == null && i > 1)
                phoneView.setVisibility(View.GONE);
            else
                phoneView.setVisibility(View.VISIBLE);

            // This session check runs last and hides every input, overriding the choice above.
            if (!PushPreferences.alarmSession.isPhoneEditAllowed())
                phoneView.setVisibility(View.GONE);
        }

        phoneContainer.setVisibility(View.VISIBLE);

        Spinner spinner = (Spinner) findViewById(R.id.contact_rol_spinner);

        roleLabel = (TextView) findViewById(R.id.contact_rol_label);
        // Role controls are always hidden. On save, the role comes unchanged from
        // contact.getRoleA().
        roleSpinner.setVisibility(View.GONE);
        roleLabel.setVisibility(View.GONE);
    }

    @Override
    public final void receive(ApiRequest message) {
        if (message instanceof ValidateCredentialsRequest) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final ApiRequest createRequest(ApiRequest message) {
        if (message instanceof SetContactMembersRequest) {
            SetContactMembersRequest request = (SetContactMembersRequest) message;
            if (request.contact.getAction() == Contants.ACTION_SHORT.CREATE) {
                Toast.makeText(EditContactActivity.this, getResources().getText(R.string.alert_message_contact_create).toString(), Toast.LENGTH_LONG).show();
            }
            if (request.contact.getAction() == Contants.ACTION_SHORT.UPDATE) {
                Toast.makeText(EditContactActivity.this, getResources().getText(R.string.alert_message_contact_update).toString(), Toast.LENGTH_LONG).show();
            }
            return new ContactListRequest();
        } else {
            finish();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Any click other than cancel counts as save.
        if (v.getId() == R.id.cancelButton) {
            finish();
        } else {
            boolean valid = true;
            // Surname is the only required field. Whitespace alone counts as empty, and nothing is
            // sent while it is missing.
            if (surnameInput.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "form.error.surname.required", Toast.LENGTH_LONG).show();
                valid = false;
            }
            if (valid) {
                SetObjectContactMemberRequest updateRequest = new SetObjectContactMemberRequest();
                updateRequest.setType(Contants.CONTACT_TYPE.PERSON);
                if (isNewContact) {
                    updateRequest.setAction(Contants.ACTION_SHORT.CREATE);
                } else {
                    updateRequest.setId(contact.getId());
                    updateRequest.setAction(Contants.ACTION_SHORT.UPDATE);
                }
                String firstName = firstNameInput.getText().toString().trim();
                updateRequest.setFirstName(firstName);
                String middleName = middleNameInput.getText().toString().trim();
                updateRequest.setMiddleName(middleName);
                String lastName = surnameInput.getText().toString().trim();
                updateRequest.setSurname(lastName);
                updateRequest.setRoleId(contact.getRoleA());
                // Joins middle name and surname when a middle name exists: "van" and "Dijk" give
                // "van Dijk". Otherwise the last name equals the surname.
                updateRequest.setLastName(middleName.length() > 0 ? String.format("%s %s", middleName, lastName) : lastName);

                updateRequest.getDetails().setPhones(new ArrayList<PhoneAction>());
                List<ContactPhone> contactPhones = contact.getPhones();
                // Compares phones by index. An input backed by a stored phone becomes DELETE if
                // emptied, or UPDATE with the new dial. An input beyond the stored list becomes
                // CREATE if filled, and is skipped if empty. Example: stored phones A and B, with
                // inputs "111", "" and "222", give UPDATE A, DELETE B and CREATE "222". Hidden
                // inputs are read as well.
                for (int i = 0; i < phoneViews.size(); i++) {
                    String phoneNumber = phoneViews.get(i).getText().toString();
                    Phone contactPhone = null;
                    boolean add = false;
                    if (i < contactPhones.size()) {
                        contactPhone = contactPhones.get(i);
                        add = true;
                    }
                    PhoneAction contactPhoneAction = new PhoneAction();

                    if (contactPhone != null) {
                        contactPhoneAction.setId(contactPhone.getId());
                        if (phoneNumber.length() == 0) {
                            contactPhoneAction.setAction(Contants.ACTION_SHORT.DELETE);
                        } else {
                            contactPhoneAction.setAction(Contants.ACTION_SHORT.UPDATE);
                            contactPhoneAction.setDial(phoneNumber);
                        }
                    } else {
                        if (phoneNumber.length() > 0) {
                            contactPhoneAction.setDial(phoneNumber);
                            contactPhoneAction.setAction(Contants.ACTION_SHORT.CREATE);
                            add = true;
                        } else {
                            add = false;
                        }
                    }
                    if (add) {
                        // A missing description is set to first name and surname, e.g. "Ann Lee";
                        // an empty first name leaves a leading space.
                        if (contactPhoneAction.getDescription() == null) {
                            contactPhoneAction.setDescription(String.format("%s %s", firstName, lastName));
                        }
                        updateRequest.getDetails().getPhones().add(contactPhoneAction);
                    }
                }
                // The auth type, reference and auth ref are copied from
                // PushPreferences.alarmSession, which must already be populated when saving.
                updateRequest.setAuthType(PushPreferences.alarmSession.authType);
                updateRequest.setReference(PushPreferences.alarmSession.details.getReference());
                updateRequest.setAuthRef(PushPreferences.alarmSession.authRef);

                SetContactMembersRequest request = new SetContactMembersRequest(updateRequest);

                new RequestDispatcher(EditContactActivity.this).start(request, true);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The cast to Object lets this instanceof check compile whatever the class hierarchy is.
        // When it matches, no menu is shown.
        if ((Object) this instanceof UnlockActivity) return false;

        MenuCompat.setGroupDividerEnabled(menu, true);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_contact_edit, menu);
        return true;
    }
}
