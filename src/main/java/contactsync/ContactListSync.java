/*
 * Moves contact lists between the local SQLite tables and the service model objects, in both
 * directions. loadContactLists reads the contactlist rows, their member rows and every contact
 * row, and turns them into ContactsList objects. storeResponse and saveContactLists instead wipe
 * those tables and rewrite them, one from a service response and the other from edited
 * ContactsList objects. Both store methods rebuild the manager and DAO fields on each call, number
 * lists from 1, and use that number to tie member rows to their list. Contacts saved without a
 * member row still come back from loadContactLists, unselected, in the list with id "-1".
 */
package contactsync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.AlarmDao;
import app.database.Contact;
import app.database.ContactListDao;
import app.database.ContactListEntry;
import app.database.DatabaseManager;

import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactListContact;
import eu.dorrivik.service2.model.ContactListMember;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.model.Email;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Copies contact lists between the local tables and the service models. Both store methods wipe
 * and insert in one transaction, so a failed insert leaves the tables as they were.
 */
public final class ContactListSync {

  /**
   * Contact ids whose contact row has already been written during the current saveContactLists
   * call. It is reset at the start of each call and searched linearly.
   */
  public ArrayList seenContactIds;
  /**
   * Used for deleteAllTables and, through its database field, for the raw inserts into contact,
   * contact_phones and contact_email.
   */
  public AlarmDao contactDao;
  /**
   * Built with argument 1, where contactListDao gets 2. Only deleteAll and
   * insertContactListContact are called on it.
   */
  public ContactListDao memberDao;
  public Context context;
  /**
   * Holds the transaction of the store methods. A new one is created, opened and closed on every
   * store call, and all three DAOs are built on it.
   */
  public DatabaseManager database;
  /**
   * Used for deleteAll and, through its database field, for the raw inserts into the contactlist
   * table.
   */
  public ContactListDao contactListDao;
  /**
   * A list counter in saveContactLists that starts at 1. After the n-th list it holds n, which
   * serves both as that list's contactlist_id and as its members' contactListId.
   */
  public int sortIndex;

  /**
   * Only keeps the context. Every method creates its own manager and DAOs from it.
   */
  public ContactListSync(Context context) {
    super();
    this.context = context;
  }

  /**
   * Builds one ContactsList per contactlist row. Each holds that list's member rows as selected
   * items, in cursor order.
   */
  public final ArrayList<ContactsList> loadContactLists() {
    ContactListDao listDao = new ContactListDao(this.context, 2);
    List lists = listDao.getAll();
    listDao.open();
    DatabaseManager manager = new DatabaseManager(this.context);
    SQLiteDatabase db = manager.database;
    String[] columns = {"_id", "contact_server_id", "first_name", "last_name", "email", "contact_modified"};
    ArrayList allContacts = new ArrayList();
    // Every contact row is loaded up front. The list with id "-1" later removes its own members
    // from allContacts and appends whatever is left.
    Cursor contactCursor = db.query("contact", columns, null, null, null, null, null);
    if (contactCursor.moveToFirst()) {
      do {
        allContacts.add(AlarmDao.readContact(contactCursor));
      } while (contactCursor.moveToNext());
    }
    contactCursor.close();
    // close runs only if the manager reports itself opened.
    if (manager.opened) {
      manager.close();
    }
    // A third DAO, built with argument 3, reads each member row of a list together with its
    // contact.
    ContactListDao entryDao = new ContactListDao(this.context, 3);
    ArrayList<ContactsList> result = new ArrayList<>();
    Iterator listIterator = lists.iterator();
    while (listIterator.hasNext()) {
      app.database.ContactList contactList = (app.database.ContactList) listIterator.next();
      ContactsList contactsList = new ContactsList();
      contactsList.setId(contactList.listId);
      contactsList.setName(contactList.name);
      contactsList.setRotateDays(contactList.rotation);
      result.add(contactsList);

      // the list with id "-1" also gets every contact that is not in it yet, unselected
      boolean isAllContactsList = "-1".equals(contactList.listId);
      // Holds the contactOrder of the last member read, so appended contacts continue from it. If
      // the last member has order 4, the rest get 5, 6 and so on. With no members, the first
      // appended contact gets 0.
      int sort = -1;
      Cursor entryCursor = entryDao.queryByContactList(contactList.contactListId);
      if (entryCursor.moveToFirst()) {
        do {
          ContactListEntry entry = ContactListDao.readContactListEntry(entryCursor);
          Contact contact = entry.contact;
          app.database.ContactListContact listContact = entry.listContact;
          ContactListContact item = new ContactListContact();
          item.setId(contact.serverId);
          item.setFirstName(contact.firstName);
          item.setLastName(contact.lastName);
          item.setPush(listContact.isPush);
          item.setSms(listContact.isText);
          item.setVoice(listContact.isVoice);
          sort = listContact.contactOrder;
          item.setSort(sort);
          item.setSelected(true);
          contactsList.getContactList().add(item);
          if (isAllContactsList) {
            Iterator contactIterator = allContacts.iterator();
            while (contactIterator.hasNext()) {
              Contact other = (Contact) contactIterator.next();
              // Removing the member from allContacts keeps it from being appended a second time.
              // Only the first contact with the same server id is removed, and break leaves the
              // iteration right after the removal.
              if (other.serverId.equals(contact.serverId)) {
                allContacts.remove(other);
                break;
              }
            }
          }
        } while (entryCursor.moveToNext());
      }
      // Contacts still in allContacts are not members of the "-1" list. They are appended
      // unselected, with push, sms and voice all off.
      if (isAllContactsList) {
        Iterator remainingIterator = allContacts.iterator();
        while (remainingIterator.hasNext()) {
          ++sort;
          Contact remaining = (Contact) remainingIterator.next();
          ContactListContact item = new ContactListContact();
          item.setId(remaining.serverId);
          item.setFirstName(remaining.firstName);
          item.setLastName(remaining.lastName);
          item.setPush(false);
          item.setSms(false);
          item.setVoice(false);
          item.setSort(sort);
          item.setSelected(false);
          contactsList.getContactList().add(item);
        }
      }
      entryCursor.close();
    }
    entryDao.open();
    return result;
  }

  /**
   * Replaces the stored lists, members, contacts, phones and emails with the content of a service
   * response.
   */
  public final void storeResponse(GetObjectContactListsWithOptionsResponse response) {
    this.database = new DatabaseManager(this.context);
    this.contactListDao = new ContactListDao(this.context, this.database, 2);
    this.memberDao = new ContactListDao(this.context, this.database, 1);
    this.contactDao = new AlarmDao(this.context, this.database, 1);
    // The wipe runs in the same transaction as the inserts, so it is committed only with them.
    this.database.open();
    this.database.beginTransaction();
    try {
      this.contactListDao.deleteAll();
      this.memberDao.deleteAll();
      this.contactDao.deleteAllTables();
      // With a null response or null lists, the transaction is never marked successful. The wipe
      // is then rolled back and the tables keep their previous rows.
      if (response != null) {
        if (response.getContactLists() != null) {
          // Counts lists from 1. The value is written as contactlist_id and as each member's
          // contactListId, so the first list links to its members by 1 and the second by 2.
          int listIndex = 0;
          for (ContactList contactList : response.getContactLists()) {
            ++listIndex;
            String name = contactList.getName();
            // Both rotateDays and the id are stored as their String.valueOf text.
            String rotation = String.valueOf(contactList.getRotateDays());
            String listId = String.valueOf(contactList.getId());
            ContentValues listValues = new ContentValues();
            listValues.put("list_id", listId);
            listValues.put("name", name);
            listValues.put("rotation", rotation);
            listValues.put("contactlist_id", listIndex);
            this.contactListDao.database.insert("contactlist", null, listValues);
            for (ContactListMember member : contactList.getContactList()) {
              app.database.ContactListContact listContact = new app.database.ContactListContact();
              listContact.contactListId = listIndex;
              // A null push, voice or sms flag is stored as false.
              listContact.isPush = member.getPush() == null ? false : member.getPush().booleanValue();
              listContact.contactId = member.getId();
              listContact.isVoice = member.getVoice() == null ? false : member.getVoice().booleanValue();
              listContact.contactOrder = member.getSort();
              listContact.isText = member.getSms() == null ? false : member.getSms().booleanValue();
              this.memberDao.insertContactListContact(listContact);
            }
          }
          // Contacts come from the response's own contact collection, not from list membership,
          // and are read only inside the branch where the list collection is non-null.
          for (ContactMember member : response.getContacts()) {
            String lastName = member.getLastName();
            String firstName = member.getFirstName();
            // This one id string links the contact row to its phone and email rows through
            // phone_contact_id and email_contact_id.
            String contactId = String.valueOf(member.getId());
            for (ContactPhone phone : member.getPhones()) {
              String dial = phone.getDial();
              String phoneId = phone.getId();
              // The phone type is kept in the toString form of the type number, or as null when
              // the number is missing.
              String type = phone.getPhoneTypeNumber() != null ? phone.getPhoneTypeNumber().toString() : null;
              String description = phone.getDescription();
              ContentValues phoneValues = new ContentValues();
              phoneValues.put("dial", dial);
              phoneValues.put("phone_contact_id", contactId);
              phoneValues.put("phone_service_id", phoneId);
              phoneValues.put("type", type);
              phoneValues.put("description", description);
              this.contactDao.database.insert("contact_phones", null, phoneValues);
            }
            for (Email email : member.getEmails()) {
              String address = email.getEmail();
              String emailName = email.getName();
              String emailId = email.getId();
              ContentValues emailValues = new ContentValues();
              emailValues.put("email", address);
              emailValues.put("email_contact_id", contactId);
              emailValues.put("email_service_id", emailId);
              emailValues.put("description", emailName);
              this.contactDao.database.insert("contact_email", null, emailValues);
            }
            ContentValues contactValues = new ContentValues();
            contactValues.put("contact_server_id", contactId);
            contactValues.put("first_name", firstName);
            contactValues.put("last_name", lastName);
            // The contact row carries no email, since addresses are written only to contact_email.
            // contact_modified starts at 0.
            contactValues.put("email", (String) null);
            contactValues.put("contact_modified", 0);
            this.contactDao.database.insert("contact", null, contactValues);
          }
          // Reached only if every insert succeeded. An exception skips it, rolls back the inserts,
          // and close still runs.
          this.database.markTransactionSuccessful();
        }
      }
    } finally {
      // The finally block runs on every path, including a null response, so the transaction is
      // ended before the manager is closed.
      this.database.endTransaction();
      this.database.close();
    }
  }

  /**
   * Writes edited ContactsList objects back, replacing the stored lists, members, contacts and
   * phones. No email rows are written here.
   */
  public final void saveContactLists(List<ContactsList> lists) {
      this.database = new DatabaseManager(this.context);
      this.contactListDao = new ContactListDao(this.context, this.database, 2);
      this.memberDao = new ContactListDao(this.context, this.database, 1);
      this.contactDao = new AlarmDao(this.context, this.database, 1);
      this.database.open();
      this.database.beginTransaction();
      try {
        this.contactListDao.deleteAll();
        this.memberDao.deleteAll();
        this.contactDao.deleteAllTables();
      // The counter and the seen ids are reset on each call, so a second save starts again from
      // list 1 with no contacts seen.
      this.sortIndex = 0;
      this.seenContactIds = new ArrayList();
        for (ContactsList contactsList : lists) {
          // listIndex and sortIndex hold the same value for this list, and both the members and
          // the list row use it.
          int listIndex = this.sortIndex + 1;
          this.sortIndex = listIndex;
          String listId = contactsList.getId();
          String name = contactsList.getName();
          String rotation = String.valueOf(contactsList.getRotateDays());
          for (ContactListContact contact : contactsList.getContactList()) {
            app.database.ContactListContact listContact = new app.database.ContactListContact();
            listContact.contactListId = this.sortIndex;
            Boolean selected = Boolean.FALSE;
            listContact.contactId = contact.getId();
            String contactId = contact.getId();
            // A member row is written when the contact is selected or its id is "-1". An
            // unselected contact still gets its contact row and phones, but no membership.
            if ("-1".equals(contact.getId()) || contact.isSelected()) {
              selected = Boolean.TRUE;
            }
            String lastName = contact.getLastName();
            String firstName = contact.getFirstName();
            String emailAddress = contact.getEmailAddress();
            String phoneSmsNumber = contact.getPhoneSmsNumber();
            String smsId = contact.getPhoneSmsId() != null ? String.valueOf(contact.getPhoneSmsId()) : null;
            String phoneVoiceNumber = contact.getPhoneVoiceNumber();
            String voiceId;
            if (contact.getPhoneVoiceId() != null) {
              voiceId = String.valueOf(contact.getPhoneVoiceId());
            } else {
              voiceId = null;
            }
            listContact.contactOrder = contact.getSort();
            listContact.isPush = contact.isPush();
            listContact.isText = contact.isSms();
            listContact.isVoice = contact.isVoice();
            // seen stays false when the id is null. In that case no contact or member row is
            // written, yet the phone blocks below still run, with a null phone_contact_id.
            boolean seen = false;
            if (contact.getId() != null) {
              // a contact in several lists is stored only once
              for (int index = 0; index < this.seenContactIds.size(); index++) {
                if (((String) this.seenContactIds.get(index)).equals(contact.getId())) {
                  seen = true;
                  break;
                }
              }
              if (!seen) {
                this.seenContactIds.add(contact.getId());
                ContentValues contactValues = new ContentValues();
                contactValues.put("contact_server_id", contactId);
                contactValues.put("first_name", firstName);
                contactValues.put("last_name", lastName);
                contactValues.put("email", emailAddress);
                contactValues.put("contact_modified", 0);
                this.contactDao.database.insert("contact", null, contactValues);
              }
              if (selected != null && selected) {
                this.memberDao.insertContactListContact(listContact);
              }
            }
            // Phone rows are written only with a contact's first occurrence, so the same contact
            // in a second list adds no duplicate phones. A missing sms id skips the row.
            if (smsId != null && !seen) {
              ContentValues smsValues = new ContentValues();
              smsValues.put("dial", phoneSmsNumber);
              smsValues.put("phone_contact_id", contact.getId());
              smsValues.put("phone_service_id", smsId);
              // The type is the fixed text "sms", or "voice" below, instead of a type number, and
              // the description is left null.
              smsValues.put("type", "sms");
              smsValues.put("description", (String) null);
              this.contactDao.database.insert("contact_phones", null, smsValues);
            }
            if (voiceId != null && !seen) {
              ContentValues voiceValues = new ContentValues();
              voiceValues.put("dial", phoneVoiceNumber);
              voiceValues.put("phone_contact_id", contact.getId());
              voiceValues.put("phone_service_id", voiceId);
              voiceValues.put("type", "voice");
              voiceValues.put("description", (String) null);
              this.contactDao.database.insert("contact_phones", null, voiceValues);
            }
          }
          // Here the list row is inserted after its members, the reverse of storeResponse. Both
          // inserts sit in the same transaction.
          ContentValues listValues = new ContentValues();
          listValues.put("list_id", listId);
          listValues.put("name", name);
          listValues.put("rotation", rotation);
          listValues.put("contactlist_id", listIndex);
          this.contactListDao.database.insert("contactlist", null, listValues);
        }
        // Committed only after every list is written. On an exception nothing from this
        // transaction remains, and close still runs.
        this.database.markTransactionSuccessful();
      } finally {
        // Runs whether or not the loop threw, ending the transaction before the manager is closed.
        this.database.endTransaction();
        this.database.close();
      }
  }
}
