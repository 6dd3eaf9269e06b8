/*
 * Fragment that shows one contact member's names and phone numbers and offers invite, revoke and
 * delete actions. The member comes from the "ContactMember" argument when arguments exist,
 * otherwise from the public field as already set. With neither, the bare layout is returned and no
 * action is wired. Which buttons appear depends on the shared session's contact-list editable flag
 * and on whether the member has an invitation state. Revoke and delete send requests through
 * RequestDispatcher, and invite opens a separate screen.
 */
package contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.request.RequestDispatcher;
import app.request.RevokeInviteRequest;
import app.request.SetContactMembersRequest;
import app.session.PushPreferences;
import app.util.PhoneDialer;
import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.request.SetObjectContactMemberRequest;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity;

/**
 * First page of a contact's detail screen: the names and phone numbers of the person (a tap on a
 * number opens the dialer) and, when the contact lists may be edited, buttons to invite the person
 * to the app or revoke the invitation, and to delete the person. The results of these requests are
 * handled by the host activity.
 */
public class ContactDetailsFragment extends Fragment {

    public ContactMember contactMember;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        if (getArguments() != null) {
            // An argument replaces any member set on the field directly, and a missing key gives
            // null.
            contactMember = getArguments().getParcelable("ContactMember");
        }
        if (contactMember == null) {
            return view;
        }

        ((TextView) view.findViewById(R.id.valFirstName)).setText(contactMember.getFirstName());
        ((TextView) view.findViewById(R.id.valLastName)).setText(contactMember.getLastName());

        LinearLayout phoneList = view.findViewById(R.id.phoneList);
        if (contactMember.getPhones() != null) {
            for (final ContactPhone phone : contactMember.getPhones()) {
                // Inflated with attachToRoot false, so each row is set up before addView puts it
                // in the list.
                TextView phoneView = (TextView) inflater.inflate(R.layout.contact_details_phone, phoneList, false);
                phoneView.setText(phone.getDial());
                phoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own phone, so a tap dials that row's number.
                        PhoneDialer.dialNumber(getActivity(), phone.getDial());
                    }
                });
                phoneList.addView(phoneView);
            }
        }

        Button inviteButton = view.findViewById(R.id.inviteButton);
        Button revokeButton = view.findViewById(R.id.revokeButton);
        Button deleteButton = view.findViewById(R.id.deleteButton);
        // Read from the shared session each time the view is built, so a change takes effect only
        // on the next inflate.
        boolean editable = PushPreferences.alarmSession.isContactListEditable();
        // A person without an invitation state has not been invited yet.
        boolean invited = contactMember.getInvitationState() != null && !contactMember.getInvitationState().isEmpty();
        // Example: editable with a null or empty state shows invite and delete; editable with a
        // non-empty state shows revoke and delete; not editable hides all three.
        inviteButton.setVisibility(editable && !invited ? View.VISIBLE : View.GONE);
        revokeButton.setVisibility(editable && invited ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);

        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactInviteActivity.class);
                // The extras carry the member id and the getFullName text under the invite
                // screen's full parameter keys.
                intent.putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_CONTACT_ID", contactMember.getId());
                intent.putExtra("eu.quatelor.x_mobileapp.ui.object.contact.ContactInviteActivity.PARAM_TO_NAME", getFullName());
                startActivity(intent);
            }
        });
        revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id identifies the invitation to revoke.
                new RequestDispatcher(getActivity()).start(new RevokeInviteRequest(contactMember.getId()), true);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request carries the member id with type PERSON and action DELETE,
                // plus the auth type, auth reference and object reference of the current session.
                SetObjectContactMemberRequest request = new SetObjectContactMemberRequest();
                request.setId(contactMember.getId());
                request.setType(Contants.CONTACT_TYPE.PERSON);
                request.setAction(Contants.ACTION_SHORT.DELETE);
                request.setAuthType(PushPreferences.alarmSession.authType);
                request.setAuthRef(PushPreferences.alarmSession.authRef);
                request.setReference(PushPreferences.alarmSession.details.getReference());
                new RequestDispatcher(getActivity()).start(new SetContactMembersRequest(request), true);
            }
        });
        return view;
    }

    /**
     * First and last name joined by a space, without the parts that are missing.
     */
    public String getFullName() {
        // Example: a first name with a null last name joins to the first name plus a trailing
        // space, which trim removes; both null give an empty string.
        String first = contactMember.getFirstName() != null ? contactMember.getFirstName() : "";
        String last = contactMember.getLastName() != null ? contactMember.getLastName() : "";
        return (first + " " + last).trim();
    }
}
