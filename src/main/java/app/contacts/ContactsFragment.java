/*
 * Shows the first contact list from a ContactsListResult in a DynamicListView and lets the user
 * edit selected contacts in a dialog, then save or discard the edits. onResume registers on
 * EventBus. If no data is held yet, it calls ContactIntentService.startSetContacts, and a
 * ContactsListResult with code 200 is then stored and displayed through populateList and
 * buildRows. populateList hands working copies to the adapter, which the dialog edits.
 * onDialogResult then reveals Save and Cancel. Save writes the adapter's real entries back into
 * the first list and passes it to ContactIntentService.startGetContacts, and a MessageResult with
 * code 200 triggers a new fetch.
 */
package app.contacts;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;

import base.BaseFragment;

import app.contacts.adapter.ContactListAdapter;

import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactsList;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;
import eu.quatelor.x_mobileapp.ui.object.contact.xhome.dragndrop.DynamicListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listitems.ContactItem;

import java.util.ArrayList;
import java.util.List;

import app.result.ContactsListResult;
import app.result.MessageResult;

public class ContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener, ContactDialogCallback {

    public Button saveButton;
    public Button cancelButton;
    public DynamicListView listView;
    public LayoutInflater inflater;
    /**
     * Created in onCreateView, so buildRows must not be called before the view exists.
     */
    public ArrayList<ContactItem> rows;

    /**
     * Working copies shown by the list and edited by the dialog. They include one separator entry
     * whose id is null.
     */
    public ArrayList<ContactListContact> contacts;
    /**
     * Holds the last ContactsListResult with code 200. It stays null until the first one arrives,
     * and onResume uses that to decide whether to fetch.
     */
    public ContactsListResult contactsData;

    public ContactsFragment() {
        super();
        contacts = new ArrayList<ContactListContact>();
    }

    /**
     * Flattens every list into rows. A list with a non-null name first gets a header row carrying
     * that name, followed by the contacts shown for it. Example: list 0 "A" with c0 and c1 gives
     * header A, c0 (firstInList) and c1 (lastInList). List 1 "B" with c0 unselected and c1
     * selected gives header B and c1 only.
     */
    public void buildRows() {
        rows.clear();
        List<ContactsList> lists = contactsData.contactsLists;
        for (int i = 0; i < lists.size(); i++) {
            ContactsList list = lists.get(i);
            String currentListName = list.getName();
            List<ContactListContact> listContacts = list.getContactList();
            for (int j = 0; j < listContacts.size(); j++) {
                ContactListContact contact = listContacts.get(j);
                ContactItem item = new ContactItem();
                item.listName = list.getName();
                item.contactId = contact.getId();
                // currentListName is cleared after use, so each named list gets exactly one header
                // row. The header is built from the list's first contact whether or not that
                // contact is shown. A new ContactItem built from the header item, with its header
                // cleared, continues as the contact's own row.
                if (currentListName != null) {
                    item.header = currentListName;
                    rows.add(item);
                    item = new ContactItem(item);
                    item.header = null;
                    currentListName = null;
                }
                // Every contact of the first list is shown, but later lists show only their
                // selected contacts.
                if (i <= 0 || contact.isSelected()) {
                    // firstInList and lastInList follow the position in the source list, not among
                    // the shown rows. If a later list's first contact is unselected, none of its
                    // shown rows gets firstInList.
                    if (j == 0) {
                        item.firstInList = true;
                    }
                    if (j == listContacts.size() - 1) {
                        item.lastInList = true;
                    }
                    String firstName = contact.getFirstName() == null ? "" : contact.getFirstName();
                    String lastName = contact.getLastName() == null ? "" : contact.getLastName();
                    // A null name counts as empty. Example: "Ann" and "Lee" give "Ann Lee",
                    // "Ann" and "" give "Ann", and "" and "Lee" give "Lee".
                    if (firstName.length() > 0 && lastName.length() > 0) {
                        item.displayName = firstName + " " + lastName;
                    } else if (firstName.length() > 0) {
                        item.displayName = firstName;
                    } else {
                        item.displayName = lastName;
                    }
                    // These indexes point back into contactsData, so a row can be traced to its
                    // source list and contact.
                    item.listIndex = i;
                    item.contactIndex = j;
                    contact.isEmail();
                    contact.isPush();
                    contact.isSms();
                    contact.isVoice();
                    item.selected = contact.isSelected();
                    rows.add(item);
                }
            }
        }
        for (ContactItem row : rows) {
            ContactsList contactsList = contactsData.contactsLists.get(row.listIndex);
            if (contactsList != null) {
                ContactListContact contact = contactsList.getContactList().get(row.contactIndex);
                String phone = contact.getPhoneVoiceNumber();
            }
        }
    }

    /**
     * Only the first list is used. Its contacts are copied field by field into new objects, so
     * dialog edits touch the copies while contactsData stays unchanged until Save. This is what
     * lets Cancel rebuild the original values. If there are no lists, or the first list is empty,
     * `contacts` stays empty with no separator.
     */
    public void populateList() {
        List<ContactsList> lists = contactsData.contactsLists;
        contacts.clear();
        if (lists.size() > 0) {
            ContactsList list = lists.get(0);
            if (list.getContactList().size() > 0) {
                List<ContactListContact> listContacts = list.getContactList();
                // An entry without id separates the selected contacts from the unselected ones
                boolean separator = true;
                for (int i = 0; i < listContacts.size(); i++) {
                    ContactListContact contactToClone = listContacts.get(i);
                    ContactListContact contact = new ContactListContact();
                    contact.setId(contactToClone.getId());
                    contact.setFirstName(contactToClone.getFirstName());
                    contact.setLastName(contactToClone.getLastName());
                    contact.setEmail(contactToClone.isEmail());
                    contact.setPush(contactToClone.isPush());
                    contact.setSms(contactToClone.isSms());
                    contact.setVoice(contactToClone.isVoice());
                    contact.setWaitUntilNextContact(contactToClone.getWaitUntilNextContact());
                    contact.setSelected(contactToClone.isSelected());
                    contact.setPhoneSmsId(contactToClone.getPhoneSmsId());
                    contact.setPhoneSmsNumber(contactToClone.getPhoneSmsNumber());
                    contact.setPhoneVoiceId(contactToClone.getPhoneVoiceId());
                    contact.setPhoneVoiceNumber(contactToClone.getPhoneVoiceNumber());
                    contact.setEmailAddressId(contactToClone.getEmailAddressId());
                    contact.setEmailAddress(contactToClone.getEmailAddress());
                    contact.setSort(contactToClone.getSort());
                    // The separator goes before the first unselected contact, or at the end when
                    // every contact is selected. Example: selected A, selected B and unselected C
                    // gives A, B, separator, C. Unselected A followed by selected B gives
                    // separator, A, B.
                    if (!contact.isSelected() && separator) {
                        ContactListContact separatorContact = new ContactListContact();
                        separatorContact.setId(null);
                        contacts.add(separatorContact);
                        separator = false;
                    }
                    contacts.add(contact);
                }
                if (separator) {
                    ContactListContact contact = new ContactListContact();
                    contact.setId(null);
                    contacts.add(contact);
                }
            }
        }
        // A new adapter is built on every call, over the same `contacts` list object that the list
        // view receives.
        ContactListAdapter adapter = new ContactListAdapter(requireActivity(), contacts, inflater);
        listView.setContacts(contacts);
        listView.setAdapter(adapter);

        listView.setChoiceMode(DynamicListView.CHOICE_MODE_SINGLE);
        listView.setDataDirtyListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept because populateList passes it to each new adapter.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_xhome_contacts, null);
        rows = new ArrayList<>();
        listView = (DynamicListView) rootView.findViewById(R.id.dragList);
        saveButton = (Button) rootView.findViewById(R.id.btnSave);
        cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
        listView.setOnItemClickListener(this);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save hides both buttons straight away. It then refills the first list in
                // contactsData from the adapter's entries in adapter order, dropping separators by
                // their null id. contactsData therefore holds the edited copies before the service
                // has answered.
                saveButton.setVisibility(View.INVISIBLE);
                cancelButton.setVisibility(View.INVISIBLE);
                ContactsList contacts = contactsData.contactsLists.get(0);
                List<ContactListContact> contactListContacts = contacts.getContactList();
                contactListContacts.clear();
                // Get the data from the adapter
                ContactListAdapter adapter = (ContactListAdapter)listView.getAdapter();
                for(int i = 0; i < adapter.getCount(); i++) {
                    ContactListContact contact = (ContactListContact)adapter.getItem(i);
                    if (contact.getId() != null) {
                        contactListContacts.add(contact);
                    }
                }
                contacts.setContactList(contactListContacts);
                ArrayList<ContactsList> lists = new ArrayList<ContactsList>();
                lists.add(contacts);
                // The request carries a one-element list holding only the first list. A
                // MessageResult with code 200 later triggers a new fetch, which replaces
                // contactsData.
                ContactIntentService.startGetContacts(requireActivity(), lists);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards edits because populateList copies again from contactsData, which
                // the dialog never touched.
                saveButton.setVisibility(View.INVISIBLE);
                cancelButton.setVisibility(View.INVISIBLE);
                populateList();
                listView.invalidate();
            }
        });

        CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.do_not_show);
        checkBox.setOnCheckedChangeListener(new DoNotShowListener());

        return rootView;
    }

    @Override
    public void onDialogResult(boolean dataChanged) {
        if(dataChanged) {
            saveButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            listView.invalidateViews();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the onResult handlers receive events only
        // between onResume and onPause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // On the first show the data is fetched. On later resumes the list is rebuilt from the
        // held data, which also drops any unsaved dialog edits.
        if(contactsData == null) {
            ContactIntentService.startSetContacts(requireActivity());
        }
        else {
            populateList();
            buildRows();
            listView.invalidateViews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only real, selected entries open the dialog; the separator (null id) and unselected
        // contacts are ignored.
        ContactListAdapter adapter = (ContactListAdapter) listView.getAdapter();
        ContactListContact contact = adapter.getItem(position);
        if(contact.getId() != null && contact.isSelected()) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            ContactDialogFragment fragment = new ContactDialogFragment();
            Bundle args = new Bundle();
            args.putInt("arg_width", width);
            args.putInt("arg_height", height);
            // The dialog receives the adapter's own object, so its in-place edits are visible in
            // the list after invalidateViews.
            fragment.contact = contact;
            // Makes this fragment the target, so the dialog's onClick can cast getTargetFragment()
            // to ContactDialogCallback.
            fragment.setTargetFragment(this, 0);
            fragment.show(getParentFragmentManager(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ContactsListResult data) {
        // Results with any code other than 200 are ignored, and the currently shown data stays in
        // place.
        if(data.getCode() == 200) {
            this.contactsData = data;
            populateList();
            buildRows();
            listView.invalidateViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(MessageResult res) {
        // A code 200 message, such as the reply to Save, triggers a new fetch so the list shows
        // the stored state.
        if (res.getCode()==200) {
            ContactIntentService.startSetContacts(requireActivity());
        }
    }
}
