/*
 * Shows a tabbed pager whose first tab lists every stored person and whose other tabs each show
 * one stored contact list, and lets the user edit list membership. When no successful result has
 * arrived yet, onResume asks ContactIntentService for contacts. The results come back over
 * EventBus on the main thread, and only while the fragment is resumed. Each successful result is
 * stored and triggers setupViews, which re-reads the local database through loadContacts, updates
 * the pager and refreshes the child fragments. Adding contacts to a list or changing a list
 * switches on edit mode, which shows a bottom bar: Save sends the local lists to the service and
 * Cancel restores the last loaded server lists. Selecting a person requests holiday info, and a
 * successful reply opens a detail screen.
 */
package app.contacts2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import eu.quatelor.x_mobileapp.ui.object.contact.ContactListDetailContainerActivity;

import base.BaseFragment;
import contactsync.ContactListSync;
import app.database.AlarmDao;
import app.database.Contact;
import app.database.ContactList;
import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.database.DatabaseHelper;
import eu.dorrivik.service2.response.AppRestBaseResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.result.ContactListsResult;
import app.result.ContactsListResult;
import app.result.HolidayInfoResult;
import app.result.MessageResult;
import app.session.PushPreferences;
import app.util.ContactCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shows all contacts and the contact lists in tabs.
 */
public class ContactPagerFragment extends BaseFragment implements PersonListFragment.PersonSelectListener, ContactListFragment.ContactListListener, ContactPickerFragment.SelectionListener {

    public static String TAG = ContactPagerFragment.class.getSimpleName();
    public ViewPager pager;
    public ContactPagerAdapter pagerAdapter;
    /**
     * Raw list of ContactList rows from ContactListDao.getAll. The adapter's tab count, its titles
     * and its list tabs all read it, with pager position p mapping to element p - 1.
     */
    public ArrayList contactLists;
    public MenuItem addMenuItem;
    public MenuItem addContactMenuItem;
    public ViewGroup editContainer;
    /**
     * Number of rows in the contact table, passed to every list tab as arg_num_contacts.
     */
    public int contactCount;
    /**
     * Set only by a successful ContactListsResult; the Cancel button restores the lists from it.
     */
    public ContactListsResult loadedResult;
    /**
     * Set by any successful contacts or contact-lists result; while it is null, onResume requests
     * data from the service instead of reloading locally.
     */
    public AppRestBaseResult lastResult;

    public ContactPagerFragment() {
    }

    /**
     * A change inside a list tab switches on edit mode so that the Save/Cancel bar slides in.
     */
    @Override
    public void onContactListChanged() {
        setEditMode(true);
    }

    @Override
    public void onListItemClicked() {

    }

    /**
     * Refreshes contactLists and contactCount from the local database. It must run before the
     * pager adapter is created or notified, because getCount, getItem and getPageTitle read these
     * fields.
     */
    public void loadContacts() {

        // get the contact lists
        ContactListDao contactListRepo = new ContactListDao(
                getActivity(), 2);
        contactLists = (ArrayList) contactListRepo.getAll();
        contactListRepo.close();

        // get the number of persons
        SQLiteDatabase database = (new DatabaseHelper(getActivity())).getWritableDatabase();
        String[] defaultProjection = new String[]{
                "_id",
                "contact_server_id",
                "first_name",
                "last_name",
                "email",
                "contact_modified"
        };
        String selection = null;
        String[] selectionArgs = null;
        List<Contact> array = new ArrayList<>();

        // A null selection with null arguments returns all rows of the contact table.
        Cursor cursor = database.query("contact", defaultProjection, selection, selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Contact contact = AlarmDao.readContact(cursor);
                array.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        contactCount = array.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * itemAdd starts hidden here and is shown by the page listener when a list tab is selected.
     * itemAddContact depends only on whether the session allows list editing.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        addMenuItem = menu.findItem(R.id.itemAdd);
        if (addMenuItem != null) {
            if (PushPreferences.alarmSession.isContactListEditable()) {
                addMenuItem.setVisible(false);
            } else {
                addMenuItem.setVisible(false);
            }
        }
        addContactMenuItem = menu.findItem(R.id.itemAddContact);
        if (addContactMenuItem != null) {
            // the host screen opens the new-contact form; the pager starts on the all-contacts tab
            addContactMenuItem.setVisible(PushPreferences.alarmSession.isContactListEditable());
        }
    }

    /**
     * Returns early when the state is unchanged, so the slide animation is not replayed for a
     * repeated call.
     */
    public void setEditMode(boolean editMode) {
        if (editMode == this.editMode) {
            return;
        }
        this.editMode = editMode;
        animateEditContainer();
    }

    /**
     * Needs editContainer to be assigned, which onCreateView does before its first call. Edit mode
     * slides the bar up and shows it; otherwise it slides down and becomes GONE.
     */
    public void animateEditContainer() {
        if (editMode) {
            Animation slide = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.bottom_up);
            editContainer.startAnimation(slide);
            editContainer.setVisibility(View.VISIBLE);
        } else {
            Animation slide = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.bottom_down);
            editContainer.startAnimation(slide);
            editContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // getItem returns the cached fragment for the current position, so this is the instance
        // shown in the current tab.
        Fragment f = pagerAdapter.getItem(pager.getCurrentItem());
        // Returning false leaves add-contact on the all-contacts tab unconsumed, so other menu
        // handlers still receive it.
        if (item.getItemId() == R.id.itemAddContact && f instanceof PersonListFragment) {
            Objects.requireNonNull(XmobileApplication.config);
            return false;
        }
        // Opens contact selection only on a list tab when editing is allowed. Editing not allowed
        // returns false; on any other tab the item is consumed without action.
        if (item.getItemId() == R.id.itemAdd) {
            if (f instanceof ContactListFragment) {
                if (PushPreferences.alarmSession.isContactListEditable()) {
                    ContactListFragment fragment = (ContactListFragment) f;
                    // handle add list contact
                    fragment.showContactSelection();
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Order matters: setupViews needs rootView, and animateEditContainer needs editContainer.
        // Because editMode starts false, the first animation hides the bar.
        rootView = inflater.inflate(R.layout.alarmobjectcontacts, container, false);

        initViews();

        // Deletes every row of the contact, contact_email, contact_phones and contactlist tables.
        // The first setupViews therefore sees no lists: getCount gives 0 + 1 = 1 and only the
        // all-contacts tab shows until a result arrives.
        SQLiteDatabase db = (new DatabaseHelper(getActivity())).getWritableDatabase();
        db.delete("contact", null, null);
        db.delete("contact_email", null, null);
        db.delete("contact_phones", null, null);
        db = (new DatabaseHelper(getActivity())).getWritableDatabase();
        db.delete("contactlist", null, null);

        setupViews();

        editContainer = rootView.findViewById(R.id.editContainer);

        animateEditContainer();

        return rootView;
    }

    /**
     * Runs from onCreateView and after every successful contacts result. The adapter, page
     * listener and tab setup are built only on the first call. Later calls reuse them, set the
     * button listeners again and notify the adapter so the tab count follows the new contactLists.
     */
    public void setupViews() {

        loadContacts();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // initially create or reload pager adapter
        if (pagerAdapter == null) {
            // The adapter is given the activity's fragment manager, which is why
            // refreshChildFragments finds the tab fragments in that manager's list.
            pagerAdapter = new ContactPagerAdapter(fm,
                    this, this, this);

            pager = rootView.findViewById(R.id.container);
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int pixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 is the all-contacts tab, where only add-contact can appear; every
                    // other position is a list tab, where only add-list-entry can appear.
                    if (position == 0) {
                        if (addMenuItem != null) {
                            addMenuItem.setVisible(false);
                        }
                        if (addContactMenuItem != null) {
                            addContactMenuItem.setVisible(PushPreferences.alarmSession.isContactListEditable());
                        }
                    } else {
                        if (addContactMenuItem != null) {
                            addContactMenuItem.setVisible(false);
                        }
                        if (addMenuItem != null) {
                            if (PushPreferences.alarmSession.isContactListEditable()) {
                                Objects.requireNonNull(XmobileApplication.config);
                                addMenuItem.setVisible(true);
                            } else {
                                addMenuItem.setVisible(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            TabLayout tabLayout = rootView.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(pager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        Button button = rootView.findViewById(R.id.saveButton);

        // Save loads the lists from the local database, renumbers the entries and sends all lists
        // to the service with the progress indicator showing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build the new list
                ArrayList<ContactsList> contactsLists = new ContactListSync(getActivity())
                        .loadContactLists();

                // update sort order from local list
                for (ContactsList list : contactsLists) {
                    // The counter restarts for each list, so every list is numbered from 0 in its
                    // current order; for example, three entries get sort values 0, 1 and 2.
                    int i = 0;
                    for (ContactListContact c : list.getContactList()) {
                        c.setSort(i++);
                    }
                }

                showProgress();

                // send the result
                ContactIntentService.startGetContacts(getActivity(), contactsLists);
            }
        });

        button = rootView.findViewById(R.id.cancelButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // The all-contacts tab is not reloaded here, only the list tabs.
                    loadContacts();
                    // Cancel restores the lists from the last server response; loadedResult is set
                    // only by a successful ContactListsResult, so the restore is skipped until one
                    // has arrived.
                    if (loadedResult != null) {
                        new ContactListSync(getActivity()).storeResponse(loadedResult.contactListsResponse);
                    }
                    List<Fragment> fragments =  getActivity().getSupportFragmentManager().getFragments();

                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment frag = fragments.get(i);
                        if (frag instanceof ContactListFragment) {
                            ((ContactListFragment) frag).updateAdapter();
                        }
                    }

                    // Leaving edit mode after the restore hides the Save/Cancel bar.
                    setEditMode(false);
                }
            }
        });

        // Lets the pager pick up a changed number of lists before the children refresh their own
        // data.
        pagerAdapter.notifyDataSetChanged();

        refreshChildFragments();
    }

    /**
     * Walks every fragment in the activity's support manager, updating list tabs and reloading the
     * person tab. Any exception thrown while walking them is caught and ignored, so the fragments
     * after the one that threw are not refreshed.
     */
    public void refreshChildFragments() {

        if (getActivity( )== null) {
            return;
        }
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }

        try {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment frag = fragments.get(i);
                if (frag instanceof ContactListFragment) {
                    ((ContactListFragment)frag).updateAdapter();
                }
                if (frag instanceof  PersonListFragment) {
                    (( PersonListFragment)frag).reloadPersons();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flags a reload for the next onResume, because data may change while the fragment is paused.
        reloadNeeded = true;
        hideProgress();
        // Unregisters here and registers in onResume, so results arriving while paused are not delivered
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no result yet, it shows progress and requests contacts. Otherwise it re-reads the
     * database only if onPause flagged a reload, then notifies the adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lastResult == null) {
            // no result yet: request the contacts
            showProgress();
            Objects.requireNonNull(XmobileApplication.config);
            ContactIntentService.startGetContacts(getActivity());
        } else {
            if (reloadNeeded) {
                loadContacts();
                refreshChildFragments();
                reloadNeeded = false;
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // Paired with the unregister in onPause; EventBus rejects a second registration of the
        // same subscriber, so the two must stay balanced.
        EventBus.getDefault().register(this);
        Objects.requireNonNull(XmobileApplication.config);
    }

    /**
     * Requests holiday info for the person's server id; the HolidayInfoResult handler hides the
     * progress indicator shown here.
     */
    @Override
    public void onPersonSelected(Contact person) {
        String personId = person.serverId;
        showProgress();
        ContactIntentService.startGetHolidayInfo(getActivity(), personId);
    }

    @Override
    public void onContactsSelected(int contactListId, String[] contactIds) {
        String.format("Adding %d persons to list %d",
                contactListId, contactIds.length);

        // An empty selection returns before any database work, so edit mode is not switched on.
        if (contactIds.length == 0) {
            return;
        }

        // get person details for callbacks
        List<Contact> array = new ArrayList<>();
        AlarmDao personRepo = new AlarmDao(getActivity(),
                1);
        personRepo.open();
        Cursor cursor = personRepo.queryContactsByServerIds(contactIds);
        if (cursor.moveToFirst()) {
            do {
                Contact contact = AlarmDao.readContact(cursor);
                array.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // query contactlist-contact table
        ContactListDao repo = new ContactListDao(getActivity(), 1);
        repo.open();
        cursor = repo.queryByContactList(contactListId);
        // The number of rows already in the list becomes the first new order value.
        int lastOrder = cursor.getCount();
        cursor.close();

        // find contact list
        ContactList searchedList = null;
        // Entries are inserted only if the id matches a list loaded by loadContacts; otherwise
        // nothing is written, but edit mode is still switched on.
        for (ContactList list : (ArrayList<ContactList>) contactLists) {
            if (list.contactListId == contactListId) {
                searchedList = list;
                break;
            }
        }
        if (searchedList != null) {
            // Without setTransactionSuccessful, endTransaction rolls back, so an exception in the
            // loop leaves no partial inserts.
            repo.database.beginTransaction();
            try {
                // iterate over the list, adding persons in database
                for (int i = 0; i < array.size(); i++) {
                    Contact ci = array.get(i);
                    app.database.ContactListContact lc = new app.database.ContactListContact();

                    lc.contactListId = contactListId;
                    lc.contactId = ci.serverId;
                    lc.listModified = true;
                    // determine order: append to end of list
                    lc.contactOrder = lastOrder + i;
                    lc.isPush = false;
                    lc.isText = false;
                    lc.isVoice = false;

                    repo.insertContactListContact(lc);
                }
                repo.database.setTransactionSuccessful();
            } finally {
                repo.database.endTransaction();
            }
            repo.close();
        }

        setEditMode(true);
        // force adapter for union list to update view
        refreshChildFragments();
    }

    /**
     * Set in onPause and cleared in onResume after a local reload.
     */
    public boolean reloadNeeded;
    public boolean editMode = false;

    /* Event Handlers */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(HolidayInfoResult result) {
        // The detail activity opens only on code 200 and only if ContactCache finds a member for
        // result.label; otherwise the progress indicator just disappears.
        hideProgress();
        if (result.getCode() == 200) {

            Objects.requireNonNull(XmobileApplication.config);

            Intent intent = new Intent(getActivity(), ContactListDetailContainerActivity.class);

            intent.putExtra("model", result);

            final ContactMember member = ContactCache.findContact(result.label);
            if (member == null) {
                return;
            }
            intent.putExtra("contactMember", (Parcelable) member);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(MessageResult messageResult) {
        // Any MessageResult ends edit mode and requests contacts again, so the pager is rebuilt
        // from a fresh result.
        hideProgress();
        setEditMode(false);
        showProgress();
        Objects.requireNonNull(XmobileApplication.config);
        ContactIntentService.startGetContacts(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactsListResult result) {

        hideProgress();
        // Sets lastResult but not loadedResult, so Cancel does not restore from this result.
        if (result.getCode() == 200) {
            this.lastResult = result;
            setupViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactListsResult result) {
        hideProgress();
        if (result.getCode() == 200) {

            // Sets both fields, so later Cancel clicks restore the lists from this response.
            this.lastResult = result;

            loadedResult = result;
            setupViews();
        }
    }

    /**
     * Looks up the list entry for the contact and opens the picker dialog with the entry's current
     * push flag and the contact's full name.
     */
    @Override
    public void onContactAction(int listId, String contactId) {
        Objects.requireNonNull(XmobileApplication.config);
        ContactListDao cld = new ContactListDao(getActivity(), 3);
        cld.open();
        ContactListEntry entry = cld.findContact(listId, contactId);
        cld.close();
        boolean pushSelected = entry.listContact.isPush;
        String fullName = entry.contact.getFullName();
        ContactPickerDialog.newInstance(listId, contactId, fullName, pushSelected).show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * ViewPager Adapter showing on first page the list of PersonsListFragment,
     * and on all subsequent pages ContactListFragment
     */
    public final class ContactPagerAdapter extends FragmentPagerAdapter {

        public PersonListFragment.PersonSelectListener personSelectListener;
        public ContactListFragment.ContactListListener contactListListener;
        public ContactPickerFragment.SelectionListener selectionListener;
        /**
         * Keyed by pager position and never cleared, so each position always returns the fragment
         * first created for it, even after contactLists changes.
         */
        public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

        public ContactPagerAdapter(FragmentManager fm,
                                   PersonListFragment.PersonSelectListener personSelectListener,
                                   ContactListFragment.ContactListListener contactListListener,
                                   ContactPickerFragment.SelectionListener selectionListener) {
            super(fm);
            this.personSelectListener = personSelectListener;
            this.contactListListener = contactListListener;
            this.selectionListener = selectionListener;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragmentCache.containsKey(position)) {
                return fragmentCache.get(position);
            } else if (position == 0) {
                PersonListFragment fragment = PersonListFragment
                        .newInstance();
                fragment.listener = personSelectListener;
                fragmentCache.put(position, fragment);
                return fragment;
            } else {
                // Position p above 0 maps to contactLists.get(p - 1); for example, position 2
                // shows the second stored list.
                ContactList list = ((ContactList) contactLists
                        .get(position - 1));
                int contactListId = list.contactListId;

                ContactListFragment fragment = new ContactListFragment();
                fragment.contactListListener = contactListListener;
                fragment.selectionCallback = selectionListener;
                Bundle args = new Bundle();
                args.putInt("arg_contactlist_id",
                        contactListId);
                args.putInt("arg_num_contacts",
                        contactCount);
                fragment.setArguments(args);

                fragmentCache.put(position, fragment);

                return fragment;
            }
        }

        @Override
        public int getCount() {
            // The extra page is the all-contacts tab; for example, 3 lists give 4 tabs.
            return contactLists.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.tab_title_all_contacts);
                default:
                    return ((ContactList) contactLists.get(position - 1)).name;
            }
        }
    }
}
