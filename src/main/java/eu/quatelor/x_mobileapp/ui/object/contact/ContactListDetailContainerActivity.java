package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.f0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.request.ApiRequest;
import app.request.ContactListRequest;
import app.request.RequestFactory;
import app.request.RevokeInviteRequest;
import app.request.SetContactMembersRequest;
import app.request.SetHolidayInfoRequest;
import app.request.ValidateCredentialsRequest;
import app.result.HolidayInfoResult;
import app.session.PushPreferences;
import contacts.ContactDetailsFragment;
import app.ui.absent.AbsentSchedulesFragment;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;

import repository.ContactRepository;

import base.BaseActivity;

public class ContactListDetailContainerActivity extends BaseActivity implements RequestFactory {

    public static final int NO_INDEX = 0;

    public ContactMember contactMember;
    public HolidayInfoResult model;

    public ViewPager viewPager;
    public ContactDetailPagerAdapter pagerAdapter;

    /**
     * Create the container activity and initialize it.
     */
    @Override
    public final void initialize(Bundle savedInstanceState) {
        // The title shown for the contact
        String locTitle = "";
        // Saved state comes before the launching intent. Either source may leave contactMember and
        // model null.
        if (savedInstanceState != null) {
            // If the activity must be restarted, just re-inflate its state.
            contactMember = savedInstanceState.getParcelable("contactMember");
            model = savedInstanceState.getParcelable("model");
        } else {
            final Intent intent = getIntent();
            if (intent != null) {
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    contactMember = extras.getParcelable("contactMember");
                    model = extras.getParcelable("model");
                }
            }
        }

        if (contactMember != null) {
            // With both names, the title is "first last" trimmed. With only a last name it is that
            // name, and otherwise it is empty. A first name alone is never shown.
            locTitle = contactMember.getFirstName() != null
                    && contactMember.getLastName() != null
                    ? (contactMember.getFirstName() + " " + contactMember.getLastName()).trim()
                    : contactMember.getLastName() != null ? contactMember.getLastName() : "";
        }

        setTitle(locTitle);

        setLayoutWithTitle(R.layout.activity_contactlist_detail_container, locTitle);

        pagerAdapter = new ContactDetailPagerAdapter(x());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.b(pageChangeListener);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public final void b(int position) {
            // Nothing happens here in either case; the check has no effect.
            if (position == 0 && PushPreferences.alarmSession.canEditContacts()) {
                return;
            }
        }

        public final void c(int position, float positionOffset) {
        }

        public final void a(int state) {
        }

    };

    @Override
    public final ApiRequest handleEvent(ApiRequest message) {
        if (message instanceof SetContactMembersRequest) {
            final SetContactMembersRequest req = (SetContactMembersRequest) message;
            // Only a delete triggers a contact list refresh. Other member changes, holiday updates
            // and revokes stay on this screen, and any other request closes it.
            if (req.member.getAction() == Contants.ACTION_SHORT.DELETE) {
                // when contact is deleted we should refresh contact list
                return new ContactListRequest(); // refresh data
            }
        } else if (message instanceof SetHolidayInfoRequest) {
        } else if (message instanceof RevokeInviteRequest) {
            Toast.makeText(this, getResources().getText(R.string.alert_message_contact_revoke_invite_success).toString(), Toast.LENGTH_LONG).show();
        } else {
            finish();
            return null;
        }
        return null;
    }

    @Override
    public final void receive(ApiRequest message) {
        if (message instanceof ValidateCredentialsRequest) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if ((Object) this instanceof UnlockActivity) {
            return false;
        }
        j0.g_2.a(menu);
        getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
        MenuItem editItem = menu.findItem(R.id.itemEditContact);
        if (editItem != null) {
            editItem.setVisible(PushPreferences.alarmSession.canEditContacts());
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemEditContact:

                if (!PushPreferences.alarmSession.canEditContacts()) {
                    return false;
                }
                final Intent intent = new Intent(this, EditContactActivity.class);

                // Reloads the member from the repository by id instead of reusing the passed copy.
                // This assumes contactMember is non-null and still stored.
                final ContactMember contactMember = ContactRepository.getContact(this.contactMember.getId());
                intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", contactMember.getId());
                intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER", (Parcelable) contactMember);
                startActivity(intent);

                return true;
            default:
                return false;
        }
    }

    /**
     * A pager adapter that returns a fragment corresponding to one of the
     * tabs.
     */

    public final class ContactDetailPagerAdapter extends f0_2 {

        public ContactDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int c() {
            // Always two tabs: details at position 0 and absent schedules after it.
            final int c = 2;
            return c;
        }

        @Override
        public final Fragment g(int position) {
            final Fragment fragment;
            final Bundle arguments = new Bundle();
            switch (position) {
                case 0: // display the contact description
                    fragment = new ContactDetailsFragment();
                    arguments.putParcelable("ContactMember", contactMember);
                    break;
                // Any position other than 0 gets the absence fragment with both the holiday model
                // and the member.
                default: // display contact absent schedules
                    fragment = new AbsentSchedulesFragment();
                    arguments.putParcelable("GetObjectContactHolidayInfosResult", model);
                    arguments.putParcelable("ContactMember", contactMember);
            }
            fragment.B0(arguments);
            return fragment;
        }

        @Override
        public final CharSequence d(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.button_title_details);
                case 1:
                    return getResources().getString(R.string.button_title_absent);
            }
            // Positions other than 0 and 1 have no title.
            return null;
        }

    }

}
