/*
 * Loads one USER-type contact through a GetContactMembersAuthRequest and lets the user edit its
 * phone numbers. initialize hides the phone area and starts the load; createRequest fills the
 * name, code and up to ten phone fields from the first member returned. The save button turns the
 * phone fields into create, update or delete actions on a SetContactMembersRequest; when that
 * request comes back through createRequest, the activity shows a saved toast and closes. The
 * contact field and the phoneFields list are shared between the load and save paths, and receive
 * only shows an error toast.
 */
package eu.quatelor.x_mobileapp.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.Phone;
import eu.dorrivik.service2.model.PhoneAction;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import app.request.RequestDispatcher;
import app.request.RequestFactory;
import app.request.ApiRequest;
import app.request.SetContactMembersRequest;
import app.request.GetContactMembersAuthRequest;
import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyProfileActivity extends BaseActivity implements RequestFactory {

    public TextView nameText;
    public TextView codeText;
    public LinearLayout phoneLayout;

    /**
     * First member of the loaded list; stays null until a load returns a non-empty list, and the
     * save button does nothing while it is null.
     */
    public ContactMember contact;

    /**
     * Ten phone inputs, index-aligned with contact.getPhones(); assigned in the same branch that
     * sets a non-null contact, so the save handler can use it whenever contact is set.
     */
    public ArrayList<EditText> phoneFields;

    @Override
    public final void initialize(Bundle savedInstanceState) {
        setLayoutWithTitle(R.layout.fragment_myprofile, getResources().getString(R.string.label_my_profile));
        nameText = (TextView) findViewById(R.id.name_text);
        codeText = (TextView) findViewById(R.id.code_text);
        TextView description = (TextView) findViewById(R.id.description_text);
        phoneLayout = (LinearLayout) findViewById(R.id.phoneLinearLayout);

        ((Button)findViewById(R.id.button_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact != null) {
                    // Save all updated fields to server
                    SetObjectContactMemberRequest setContactRequest = new SetObjectContactMemberRequest();
                    setContactRequest.setAction(Contants.ACTION_SHORT.UPDATE);
                    setContactRequest.setId(contact.getId());
                    setContactRequest.setType(Contants.CONTACT_TYPE.PERSON);
                    setContactRequest.setAuthType("Direct");
                    setContactRequest.setFirstName(contact.getFirstName());
                    setContactRequest.setLastName(contact.getLastName());
                    // Starts with an empty action list so that only fields which change something
                    // add an entry.
                    setContactRequest.getDetails().setPhones(new ArrayList<PhoneAction>());

                    List<ContactPhone> existingPhones = contact.getPhones();

                    // Field i pairs with existing phone i. Example: stored phones A and B, with
                    // fields "A2", "", "C" and the rest empty, give UPDATE A with dial A2, DELETE
                    // B, CREATE with dial C, and nothing for fields 3 to 9. Stored phones past
                    // index 9 get no action.
                    for (int i = 0; i < phoneFields.size(); i++) {
                        String newPhoneText = phoneFields.get(i).getText().toString();
                        ContactPhone existingPhone = null;
                        boolean addPhone = false;
                        if (i < existingPhones.size()) {
                            existingPhone = existingPhones.get(i);
                        }
                        PhoneAction p = new PhoneAction();
                        if (existingPhone != null) {
                            p.setId(existingPhone.getId());
                            if (newPhoneText.length() == 0) {
                                p.setAction(Contants.ACTION_SHORT.DELETE);
                                addPhone = true;
                            } else {
                                p.setAction(Contants.ACTION_SHORT.UPDATE);
                                p.setDial(newPhoneText);
                                // Keeps the stored description; if that is null, the display name
                                // is filled in below.
                                p.setDescription(existingPhone.getDescription());
                                addPhone = true;
                            }
                        } else if (newPhoneText.length() > 0) {
                            p.setDial(newPhoneText);
                            p.setAction(Contants.ACTION_SHORT.CREATE);
                            addPhone = true;
                        }
                        if (addPhone) {
                            // Delete and create actions carry no description yet, so they get the
                            // contact's display name.
                            if (p.getDescription() == null) {
                                p.setDescription(buildDisplayName(contact));
                            }
                            setContactRequest.getDetails().getPhones().add(p);
                        }
                    }

                    // The dispatcher is given this activity, whose createRequest handles the
                    // returned SetContactMembersRequest.
                    SetContactMembersRequest setContactsRequest = new SetContactMembersRequest(setContactRequest);
                    RequestDispatcher setContactDispatcher = new RequestDispatcher(MyProfileActivity.this);
                    setContactDispatcher.start(setContactsRequest, true);
                }
            }
        });

        // Hidden until a contact is loaded; createRequest makes it visible.
        phoneLayout.setVisibility(View.GONE);

        GetContactMembersAuthRequest getContactsRequest = new GetContactMembersAuthRequest(Contants.CONTACT_TYPE.USER);

        RequestDispatcher getContactsDispatcher = new RequestDispatcher(MyProfileActivity.this);
        getContactsDispatcher.start(getContactsRequest, true);
    }

    /**
     * Joins first, middle and last names with single spaces and skips null parts; the middle name
     * is used only when a last name exists. Example: Ann, B, Lee gives "Ann B Lee"; Ann alone
     * gives "Ann " with a trailing space; all null gives an empty string.
     */
    public final String buildDisplayName(ContactMember contactMember) {
        String first = "";
        if (contactMember.getFirstName() != null) {
            first = contactMember.getFirstName() + " ";
        }
        String last = "";
        if (contactMember.getLastName() != null) {
            String middle = "";
            if (contactMember.getMiddleName() != null) {
                middle = contactMember.getMiddleName()+" ";
            }
            last = middle + contactMember.getLastName();
        }
        String name = first + last;
        return name;
    }


    @Override
    public final void receive(ApiRequest sender) {
        if (sender instanceof GetContactMembersAuthRequest) {

        } else if (sender instanceof SetContactMembersRequest) {

        }
        // Shows the server's error text for either request type, or a generic one without it.
        String msg = sender.result.getError() != null ? sender.result.getError().getErrorText() : getString(R.string.server_error);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public final ApiRequest createRequest(ApiRequest sender) {
        // A load result; a null or empty member list leaves the screen unchanged, with the phone
        // area still hidden.
        if (sender instanceof GetContactMembersAuthRequest) {
            GetContactMembersAuthRequest gm = (GetContactMembersAuthRequest) sender;
            ContactIntentService.ContactMembersResult result = gm.result;
            List<ContactMember> list = result.contactMembers;

            if (list != null && list.size() > 0) {
                // Only the first member is shown and edited.
                contact = result.contactMembers.get(0);
                if (contact != null) {
                    nameText.setText(buildDisplayName(contact));
                    // The label is the code_1 string, a colon and a space, then the contact id.
                    String codeLabel = getString(R.string.label_code_1) + ": ";
                    codeLabel += contact.getId();
                    codeText.setText(codeLabel);
                    phoneLayout.setVisibility(View.VISIBLE);

                    // Rebuilt on every load, in view order phoneView_0 to phoneView_9.
                    phoneFields = new ArrayList<>();
                    phoneFields.add((EditText)findViewById(R.id.phoneView_0));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_1));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_2));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_3));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_4));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_5));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_6));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_7));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_8));
                    phoneFields.add((EditText)findViewById(R.id.phoneView_9));

                    List<ContactPhone> phones = contact.getPhones();

                    // The first two fields stay visible even when empty
                    for(int i = 0; i < phoneFields.size(); i++){
                        EditText e = phoneFields.get(i);
                        Phone phone = null;
                        if (i < phones.size()) {
                            phone = phones.get(i);
                            if (phone.getDial() != null) {
                                e.setText(phone.getDial());
                                e.setVisibility(View.VISIBLE);
                            } 
                        }
                        // Example with one stored phone: field 0 shows its dial, field 1 is
                        // visible and empty, and fields 2 to 9 are hidden.
                        if (phone == null && i > 1) {
                            e.setVisibility(View.GONE);
                        } else {
                            e.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Reached only when the first list entry is null; contact stays null, so
                    // saving does nothing.
                    nameText.setText("");
                    codeText.setText("");
                }
            }
        }

        // The save request has come back: the activity confirms with a toast and closes the
        // screen.
        if (sender instanceof SetContactMembersRequest) {
            Toast.makeText(this, R.string.label_my_profile_saved, Toast.LENGTH_SHORT).show();
            finish();
        }

        // Returns null for every sender.
        return null;
    }

    /**
     * These lifecycle overrides only delegate to BaseActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


}
