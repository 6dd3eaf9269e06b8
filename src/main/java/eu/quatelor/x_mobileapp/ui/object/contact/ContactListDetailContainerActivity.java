/*
 * Shows one contact member in two tabs, details and absence schedules, through a ViewPager whose
 * adapter builds a fragment per tab from the member and the holiday model. Both objects come from
 * the saved state after a restart, otherwise from the intent extras, and onSaveInstanceState
 * stores them again. createRequest decides what follows each finished request. A contact delete
 * reloads the contact list, and holiday requests go to the absences fragment. A revoked invite
 * shows a toast, and anything else closes the screen. The menu offers editing and the absence list
 * only when the session grants those rights.
 */
package eu.quatelor.x_mobileapp.ui.object.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.request.AlarmContactDetailRequest;
import app.request.ApiRequest;
import app.request.ContactListRequest;
import app.request.RequestFactory;
import app.request.ResultPredicate;
import app.request.RevokeInviteRequest;
import app.request.SetContactMembersRequest;
import app.request.SetHolidayInfoRequest;
import app.request.ValidateCredentialsRequest;
import app.result.HolidayInfoResult;
import app.session.PushPreferences;
import app.util.ContactCache;
import app.util.SelectedContactHolder;
import contacts.ContactDetailsFragment;
import app.ui.absent.AbsentSchedulesFragment;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;


import base.BaseActivity;

public class ContactListDetailContainerActivity extends BaseActivity implements RequestFactory, ResultPredicate<ApiRequest> {

    public static final int NO_INDEX = 0;

    /**
     * The person shown; its id is used to look up the cached copy for editing and to build the
     * details for the absence list.
     */
    public ContactMember contactMember;
    /**
     * Holiday info passed to the absences tab and to the absence list screen.
     */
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
        // Saved state is preferred, so after a restart the intent's values are not read.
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
            // Uses first and last name when both exist, trimmed; otherwise the last name;
            // otherwise an empty string. For example, an empty first name with last name L gives "
            // L", trimmed to "L", and a first name with no last name gives an empty title.
            locTitle = contactMember.getFirstName() != null
                    && contactMember.getLastName() != null
                    ? (contactMember.getFirstName() + " " + contactMember.getLastName()).trim()
                    : contactMember.getLastName() != null ? contactMember.getLastName() : "";
        }

        setTitle(locTitle);

        setLayoutWithTitle(R.layout.activity_contactlist_detail_container, locTitle);

        pagerAdapter = new ContactDetailPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs take their labels from getPageTitle and follow the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public final void onPageSelected(int position) {
            if (position == 0 && PushPreferences.alarmSession.isContactListEditable()) {
                return;
            }
        }

        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public final void onPageScrollStateChanged(int state) {
        }

    };

    @Override
    public final ApiRequest createRequest(ApiRequest message) {
        if (message instanceof SetContactMembersRequest) {
            final SetContactMembersRequest req = (SetContactMembersRequest) message;
            // Only a delete reloads the list; other member actions fall through to return null
            // without closing the screen.
            if (req.contact.getAction() == Contants.ACTION_SHORT.DELETE) {
                // when contact is deleted we should refresh contact list
                return new ContactListRequest(); // refresh data
            }
        } else if (message instanceof SetHolidayInfoRequest || message instanceof AlarmContactDetailRequest) {
            // The absences page sent these with this screen's dispatcher; it decides what follows.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // The first absences fragment found handles the request; if none is attached, the
                // chain ends with null.
                if (fragment instanceof AbsentSchedulesFragment) {
                    return ((AbsentSchedulesFragment) fragment).createRequest(message);
                }
            }
        } else if (message instanceof RevokeInviteRequest) {
            // The screen stays open after a revoke; only the toast confirms it.
            Toast.makeText(this, getResources().getText(R.string.alert_message_contact_revoke_invite_success).toString(), Toast.LENGTH_LONG).show();
        } else {
            // Any other finished request, including the contact list reload started above, closes
            // the screen.
            finish();
            return null;
        }
        return null;
    }

    /**
     * The holiday re-read only refreshes the absences page; it does not open another screen.
     */
    @Override
    public final boolean test(ApiRequest request) {
        return request instanceof AlarmContactDetailRequest;
    }

    @Override
    public final void receive(ApiRequest message) {
        if (message instanceof ValidateCredentialsRequest) {
        }
    }

    /**
     * Keeps what initialize restores after a restart.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("contactMember", contactMember);
        outState.putParcelable("model", model);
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
        // When this instance is an UnlockActivity no menu is shown.
        if ((Object) this instanceof UnlockActivity) {
            return false;
        }
        MenuCompat.setGroupDividerEnabled(menu, true);
        getMenuInflater().inflate(R.menu.menu_contact_edit, menu);
        MenuItem editItem = menu.findItem(R.id.itemEditContact);
        if (editItem != null) {
            // Edit is shown only when the session allows editing the contact list; the absences
            // item is shown only with holiday rights.
            editItem.setVisible(PushPreferences.alarmSession.isContactListEditable());
        }
        menu.findItem(R.id.itemAbsences).setVisible(PushPreferences.alarmSession.isHoliday());
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemEditContact:

                // The edit screen opens only with edit rights; otherwise the selection is not
                // consumed.
                if (!PushPreferences.alarmSession.isContactListEditable()) {
                    return false;
                }
                final Intent intent = new Intent(this, EditContactActivity.class);

                // Passes the cached copy found by this member's id, rather than the member held
                // here, together with that id.
                final ContactMember contactMember = ContactCache.findContact(this.contactMember.getId());
                intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.CONTACT_ID", contactMember.getId());
                intent.putExtra("eu.quatelor.x_mobileapp.activities.contact.PARAM_CONTACT_MEMBER", (Parcelable) contactMember);
                startActivity(intent);

                return true;
            case R.id.itemAbsences:
                // The absence list of this person; the old holiday detail its delete chain ends on
                // shows the person kept in the holder.
                final ContactListContact details = new ContactListContact();
                details.setId(this.contactMember.getId());
                details.setFirstName(this.contactMember.getFirstName());
                details.setLastName(this.contactMember.getLastName());
                // Only the first phone's dial string is kept; a member without phones gets no
                // voice number.
                if (!this.contactMember.getPhones().isEmpty()) {
                    details.setPhoneVoiceNumber(this.contactMember.getPhones().get(0).getDial());
                }
                // The holder is created on first use and keeps the details under ContactDetails
                // for the screens opened next.
                if (SelectedContactHolder.instance == null) {
                    SelectedContactHolder.instance = new SelectedContactHolder();
                }
                SelectedContactHolder.instance.values.put("ContactDetails", details);
                // The holiday model goes along under "model" for the absence list screen.
                startActivity(new Intent(this, AlarmObjectNewAbsentSchedulesActivity.class).putExtra("model", model));
                return true;
            default:
                return false;
        }
    }

    /**
     * A pager adapter that returns a fragment corresponding to one of the
     * tabs.
     */

    public final class ContactDetailPagerAdapter extends FragmentPagerAdapter {

        public ContactDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // Two tabs: details at position 0, absences at position 1.
            return 2;
        }

        @Override
        public final Fragment getItem(int position) {
            final Fragment fragment;
            final Bundle arguments = new Bundle();
            // Every position other than 0 gives the absences fragment, which receives the holiday
            // model as well as the member.
            switch (position) {
                case 0: // display the contact description
                    fragment = new ContactDetailsFragment();
                    arguments.putParcelable("ContactMember", contactMember);
                    break;
                default: // display contact absent schedules
                    fragment = new AbsentSchedulesFragment();
                    arguments.putParcelable("GetObjectContactHolidayInfosResult", model);
                    arguments.putParcelable("ContactMember", contactMember);
            }
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.button_title_details);
                case 1:
                    return getResources().getString(R.string.button_title_absent);
            }
            // Positions outside 0 and 1 have no title.
            return null;
        }

    }

}
