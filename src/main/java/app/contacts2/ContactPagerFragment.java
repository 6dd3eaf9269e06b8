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
import androidx.fragment.app.f0_2;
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
import app.database.ContactList2;
import app.database.ContactListContact2;
import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.database.DatabaseHelper;
import database.TransactionalDatabase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.result.ContactListsResult;
import app.result.ContactsListResult;
import app.result.HolidayInfoResult;
import app.result.MessageResult;
import app.session.PushPreferences;
import util.ContactMemberHelper;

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
    public ArrayList contactLists;
    public MenuItem addMenuItem;
    public MenuItem addContactMenuItem;
    public ViewGroup editContainer;
    public int contactCount;
    public ContactListsResult loadedResult;

    public ContactPagerFragment() {
    }

    @Override
    public void onListEdited() {
        setEditMode(true);
    }

    @Override
    public void onListRefreshed() {

    }

    public void loadContacts() {

        // get the contact lists
        ContactListDao contactListRepo = new ContactListDao(
                A(), 2);
        // The DAO is closed right after reading, so contactLists holds detached rows that the
        // pager adapter indexes by position minus one.
        contactLists = (ArrayList) contactListRepo.getAll();
        contactListRepo.close();

        // get the number of persons
        SQLiteDatabase database = (new DatabaseHelper(A())).getWritableDatabase();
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

        // With a null selection and null arguments, every contact row is read; only the count is
        // kept, and later becomes the "arg_num_contacts" argument of each list tab.
        Cursor cursor = database.query("contact", defaultProjection, selection, selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Contact contact = AlarmDao.readContact(cursor);
                array.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // An empty table leaves the list empty and contactCount at 0, since moveToFirst returns
        // false and the loop never runs.
        contactCount = array.size();
    }

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
    }

    @Override
    public void a0(Menu menu) {
        addMenuItem = menu.findItem(R.id.itemAdd);
        if (addMenuItem != null) {
            if (PushPreferences.alarmSession.canEdit()) {
                addMenuItem.setVisible(false);
            } else {
                addMenuItem.setVisible(false);
            }
        }
        addContactMenuItem = menu.findItem(R.id.itemAddContact);
        if (addContactMenuItem != null) {
            Objects.requireNonNull(XmobileApplication.instance);
            addContactMenuItem.setVisible(false);
        }
    }

    public void setEditMode(boolean editMode) {
        // Repeating the current mode returns early, so the slide animation never replays for a
        // state already shown.
        if (editMode == this.editMode) {
            return;
        }
        this.editMode = editMode;
        animateEditContainer();
    }

    public void animateEditContainer() {
        if (editMode) {
            Animation slide = AnimationUtils.loadAnimation(A(),
                    R.anim.bottom_up);
            editContainer.startAnimation(slide);
            editContainer.setVisibility(View.VISIBLE);
        } else {
            Animation slide = AnimationUtils.loadAnimation(A(),
                    R.anim.bottom_down);
            editContainer.startAnimation(slide);
            editContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean h0(MenuItem item) {
        // The adapter caches by position, so this returns the fragment for the visible tab without
        // creating a second one.
        Fragment f = pagerAdapter.g(pager.getCurrentItem());
        // On the all-contacts tab the add-contact item is not handled here, and returning false
        // leaves the event to other handlers.
        if (item.getItemId() == R.id.itemAddContact && f instanceof PersonListFragment) {
            Objects.requireNonNull(XmobileApplication.instance);
            return false;
        }
        if (item.getItemId() == R.id.itemAdd) {
            if (f instanceof ContactListFragment) {
                if (PushPreferences.alarmSession.canEdit()) {
                    ContactListFragment fragment = (ContactListFragment) f;
                    // handle add list contact
                    fragment.showContactSelection();
                } else {
                    return false;
                }
            }
            // Any itemAdd press outside a list tab is still consumed.
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.alarmobjectcontacts, container, false);

        D0();

        SQLiteDatabase db = (new DatabaseHelper(A())).getWritableDatabase();
        // Local contact and list tables are emptied before the views are built, so the tabs show
        // nothing stale until the server result arrives and is stored.
        db.delete("contact", null, null);
        db.delete("contact_email", null, null);
        db.delete("contact_phones", null, null);
        db = (new DatabaseHelper(A())).getWritableDatabase();
        db.delete("contactlist", null, null);

        setupViews();

        editContainer = rootView.findViewById(R.id.editContainer);

        // Runs before any edit happens, with editMode false, so the edit bar starts hidden through
        // the slide-down path.
        animateEditContainer();

        return rootView;
    }

    public void setupViews() {

        loadContacts();

        FragmentManager fm = A().x();
        // initially create or reload pager adapter
        if (pagerAdapter == null) {
            pagerAdapter = new ContactPagerAdapter(fm,
                    this, this, this);

            pager = rootView.findViewById(R.id.container);
            pager.setAdapter(pagerAdapter);
            pager.b(new ViewPager.OnPageChangeListener() {
                @Override
                public void c(int i, float v) {

                }

                @Override
                public void b(int position) {
                    // Page 0 is the all-contacts tab, and neither add item is shown there; list
                    // tabs show itemAdd only when the session can edit.
                    if (position == 0) {
                        if (addMenuItem != null) {
                            addMenuItem.setVisible(false);
                        }
                        if (addContactMenuItem != null) {
                            Objects.requireNonNull(XmobileApplication.instance);
                            addContactMenuItem.setVisible(false);
                        }
                    } else {
                        if (addContactMenuItem != null) {
                            addContactMenuItem.setVisible(false);
                        }
                        if (addMenuItem != null) {
                            if (PushPreferences.alarmSession.canEdit()) {
                                Objects.requireNonNull(XmobileApplication.instance);
                                addMenuItem.setVisible(true);
                            } else {
                                addMenuItem.setVisible(false);
                            }
                        }
                    }
                }

                @Override
                public void a(int i) {

                }
            });
            TabLayout tabLayout = rootView.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(pager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        Button button = rootView.findViewById(R.id.saveButton);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // build the new list
                ArrayList<ContactsList> contactsLists = new ContactListSync(A())
                        .loadContactLists();

                // update sort order from local list
                for (ContactsList list : contactsLists) {
                    // Sort positions restart at 0 in each list and follow the local order, so a
                    // list of three contacts gets 0, 1 and 2.
                    int i = 0;
                    for (ContactListContact c : list.getContactList()) {
                        c.setSort(i++);
                    }
                }

                showProgress();

                // send the result
                ContactIntentService.startSetContacts(A(), contactsLists);
            }
        });

        button = rootView.findViewById(R.id.cancelButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (A() != null) {
                    loadContacts();
                    // Cancel restores the lists from the last server response; loadedResult is set
                    // only by a successful ContactListsResult, so cancel depends on one having
                    // arrived.
                    new ContactListSync(A()).storeResponse(loadedResult.contactListsResponse);
                    List<Fragment> fragments =  A().x().M();

                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment frag = fragments.get(i);
                        if (frag instanceof ContactListFragment) {
                            ((ContactListFragment) frag).updateAdapter();
                        }
                    }

                    setEditMode(false);
                }
            }
        });

        // Notifies the pager that the list count may have changed, so the number of tabs follows
        // contactLists.size() + 1.
        pagerAdapter.e();

        refreshChildFragments();
    }

    public void refreshChildFragments() {

        if (A( )== null) {
            return;
        }
        List<Fragment> fragments = A().x().M();
        if (fragments == null) {
            return;
        }

        // Exceptions from child refreshes are swallowed, so a child that is not ready cannot stop
        // the others or this fragment.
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
    public void i0() {
        super.i0();
        // Flags a reload for the next j0, because data may change while the fragment is paused.
        reloadNeeded = true;
        hideProgress();
        // Unregisters here and registers in j0, so results arriving while paused are not delivered
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void j0() {
        super.j0();
        // lastResult stays null until a successful contacts result, so the first resume always
        // asks the server.
        if (lastResult == null) {
            // no result yet: request the contacts
            showProgress();
            Objects.requireNonNull(XmobileApplication.instance);
            ContactIntentService.startGetContacts(A());
        } else {
            if (reloadNeeded) {
                loadContacts();
                refreshChildFragments();
                reloadNeeded = false;
                pagerAdapter.e();
            }
        }
        EventBus.getDefault().register(this);
        Objects.requireNonNull(XmobileApplication.instance);
    }

    @Override
    public void onPersonSelected(Contact person) {
        String personId = person.contactServerId;
        showProgress();
        ContactIntentService.startGetHolidayInfo(A(), personId);
    }

    @Override
    public void onContactsSelected(int contactListId, String[] contactIds) {
        String.format("Adding %d persons to list %d",
                contactListId, contactIds.length);

        // An empty selection changes nothing and does not switch on edit mode.
        if (contactIds.length == 0) {
            return;
        }

        // get person details for callbacks
        List<Contact> array = new ArrayList<>();
        AlarmDao personRepo = new AlarmDao(A(),
                1);
        Cursor cursor = personRepo.queryContactsByServerIds(contactIds);
        if (cursor.moveToFirst()) {
            do {
                Contact contact = AlarmDao.readContact(cursor);
                array.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // query contactlist-contact table
        ContactListDao repo = new ContactListDao(A(), 1);
        repo.openForRead();
        cursor = repo.queryByContactList(contactListId);
        // The row count of the list is its next free order index: a list of 4 entries puts new
        // contacts at 4, 5 and so on.
        int lastOrder = cursor.getCount();
        cursor.close();

        // find contact list
        ContactList2 searchedList = null;
        // Selecting a list id that was not loaded writes nothing, but edit mode is still switched
        // on below.
        for (ContactList2 list : (ArrayList<ContactList2>) contactLists) {
            if (list.contactListId == contactListId) {
                searchedList = list;
                break;
            }
        }
        if (searchedList != null) {
            ((TransactionalDatabase) repo.database).beginTransaction();
            try {
                // iterate over the list, adding persons in database
                for (int i = 0; i < array.size(); i++) {
                    Contact ci = array.get(i);
                    ContactListContact2 lc = new ContactListContact2();

                    lc.contactListId = contactListId;
                    lc.contactId = ci.contactServerId;
                    // Marked as modified so the save button sends these entries to the server.
                    lc.listModified = true;
                    // determine order: append to end of list
                    lc.contactOrder = lastOrder + i;
                    lc.isPush = false;
                    lc.isText = false;
                    lc.isVoice = false;

                    repo.insertContactListContact(lc);
                }
                ((TransactionalDatabase) repo.database).setTransactionSuccessful();
            } finally {
                ((TransactionalDatabase) repo.database).endTransaction();
            }
            repo.close();
        }

        setEditMode(true);
        // force adapter for union list to update view
        refreshChildFragments();
    }

    public boolean reloadNeeded;
    public boolean editMode = false;

    /* Event Handlers */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(HolidayInfoResult result) {
        hideProgress();
        if (result.getCode() == 200) {

            Objects.requireNonNull(XmobileApplication.instance);

            Intent intent = new Intent(A(), ContactListDetailContainerActivity.class);

            intent.putExtra("model", result);

            // Without a matching member no detail screen opens, even on a 200 result.
            final ContactMember member = ContactMemberHelper.findMember(result.label);
            if (member == null) {
                return;
            }
            intent.putExtra("contactMember", (Parcelable) member);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(MessageResult messageResult) {
        hideProgress();
        // Any message result leaves edit mode and refetches the contacts from the server.
        setEditMode(false);
        showProgress();
        Objects.requireNonNull(XmobileApplication.instance);
        ContactIntentService.startGetContacts(A());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactsListResult result) {

        hideProgress();
        if (result.getCode() == 200) {
            this.lastResult = result;
            setupViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactListsResult result) {
        if (result.getCode() == 200) {
            hideProgress();

            this.lastResult = result;

            loadedResult = result;
            setupViews();
        }
    }

    @Override
    public void showAddDialog(int listId, String contactId) {
        Objects.requireNonNull(XmobileApplication.instance);
        ContactListDao cld = new ContactListDao(A(), 3);
        cld.openForRead();
        ContactListEntry entry = cld.findContact(listId, contactId);
        cld.close();
        boolean pushSelected = entry.listContact.isPush;
        String fullName = entry.contact.getFullName();
        // Assumes findContact returns an entry with both listContact and contact set.
        ContactPickerDialog.newInstance(listId, contactId, fullName, pushSelected).P0(A().x(), "dialog");
    }

    /**
     * ViewPager Adapter showing on first page the list of PersonsListFragment,
     * and on all subsequent pages ContactListFragment
     */
    public final class ContactPagerAdapter extends f0_2 {

        public PersonListFragment.PersonSelectListener pickListener;
        public ContactListFragment.ContactListListener personListener;
        public ContactPickerFragment.SelectionListener contactListener;
        public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

        public ContactPagerAdapter(FragmentManager fm,
                                   PersonListFragment.PersonSelectListener pickListener,
                                   ContactListFragment.ContactListListener personListener,
                                   ContactPickerFragment.SelectionListener contactListener) {
            super(fm);
            this.pickListener = pickListener;
            this.personListener = personListener;
            this.contactListener = contactListener;
        }

        @Override
        public Fragment g(int position) {
            // Fragments are cached per position, so a tab's list id and contact count come from
            // the first creation even after the lists reload.
            if (fragmentCache.containsKey(position)) {
                return fragmentCache.get(position);
            } else if (position == 0) {
                PersonListFragment fragment = PersonListFragment
                        .newInstance();
                fragment.listener = pickListener;
                fragmentCache.put(position, fragment);
                return fragment;
            } else {
                ContactList2 list = ((ContactList2) contactLists
                        .get(position - 1));
                int contactListId = list.contactListId;

                ContactListFragment fragment = new ContactListFragment();
                fragment.contactListListener = personListener;
                fragment.selectionListener = contactListener;
                Bundle args = new Bundle();
                args.putInt("arg_contactlist_id",
                        contactListId);
                args.putInt("arg_num_contacts",
                        contactCount);
                fragment.B0(args);

                fragmentCache.put(position, fragment);

                return fragment;
            }
        }

        @Override
        public int c() {
            // One extra page for the all-contacts tab at position 0.
            return contactLists.size() + 1;
        }

        @Override
        public CharSequence d(int position) {
            switch (position) {
                case 0:
                    return N().getString(R.string.tab_title_all_contacts);
                default:
                    return ((ContactList2) contactLists.get(position - 1)).name;
            }
        }
    }
}
