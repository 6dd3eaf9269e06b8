/*
 * Reads and writes the contact-list membership, contact-list and absence-schedule tables. The
 * integer type given at construction picks the column array that every query projects and the
 * table that the switch-based methods touch. Queries hand back cursors for the caller to close,
 * while getAll and findContact walk and close their own cursors. They turn rows into objects by
 * column index, through readAbsentSchedule, readContactListEntry or inline reads. Update and
 * delete methods format numeric ids into the where clause with Locale.US and bind text ids as
 * arguments. saveHolidayInfos replaces the whole schedule table in one transaction.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;



import eu.dorrivik.service2.model.HolidayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ContactListDao extends BaseDao {
    /**
     * Selects the table for the switch-based methods; the two constructors map the same number to
     * different column arrays.
     */
    public final int type;
    /**
     * Projection used by every query in this class; the readers take values by index, so the order
     * matters.
     */
    public String[] columns;

    // type 1: contactlist_contact, 2: contactlist, 3: contactview, otherwise absentschedule
    public ContactListDao(Context context, int type) {
        super(context);
        // opened at once: callers read before (or without) calling open()
        open();
        this.type = type;
        if (type == 1) {
            columns = new String[]{
                BaseColumns._ID, 
                "contactlist_id", 
                "contact_order", 
                "contact_id", 
                "is_push", 
                "is_text", 
                "is_voice", 
                "list_modified" 
            };
        } else if (type == 2) {
            // contactlist layout, read by getAll at indexes 1 to 4.
            columns = new String[]{
                BaseColumns._ID,
                "list_id",
                "name",
                "rotation",
                "contactlist_id"
            };
        } else if (type == 3) {
            // contactview layout: the list row fields, then the joined contact's row id and names,
            // in the order readContactListEntry reads them.
            columns = new String[]{
                BaseColumns._ID,
                "contactlist_id",
                "contact_order",
                "contact_id",
                "is_push",
                "is_text",
                "is_voice",
                "contact_db_id",
                "first_name",
                "last_name",
                "email"
            };
        } else {
            // absentschedule layout, read by readAbsentSchedule; type 0 lands here.
            columns = new String[]{
                BaseColumns._ID, 
                "schedule_id", 
                "schedule_start", 
                "schedule_end" 
            };
        }
    }

    /**
     * Expects a cursor positioned on a row of the absentschedule projection, as queryAll returns
     * for type 0.
     */
    public static AbsentSchedule readAbsentSchedule(Cursor cursor) {
        AbsentSchedule a = new AbsentSchedule();
        a.id = cursor.getLong(0);
        a.scheduleId = cursor.getString(1);
        a.scheduleStart = cursor.getInt(2);
        a.scheduleEnd = cursor.getInt(3);
        return a;
    }

    /**
     * Needs the type 3 contactview projection: indexes 0 to 6 fill the list row and indexes 7 to
     * 10 fill the joined contact.
     */
    public static ContactListEntry readContactListEntry(Cursor cursor) {
        ContactListContact c = new ContactListContact();
        Contact o = new Contact();
        c.id = cursor.getLong(0);
        c.contactListId = cursor.getInt(1);
        c.contactOrder = cursor.getInt(2);
        c.contactId = cursor.getString(3);
        // A flag counts as set only when it is stored as exactly 1.
        c.isPush = cursor.getInt(4) == 1;
        c.isText = cursor.getInt(5) == 1;
        c.isVoice = cursor.getInt(6) == 1;
        o.id = cursor.getLong(7);
        // The contact's server id is taken from the list row's contact_id, which is the join key
        // of contactview.
        o.serverId = c.contactId;
        o.firstName = cursor.getString(8);
        o.lastName = cursor.getString(9);
        o.email = cursor.getString(10);
        ContactListEntry e = new ContactListEntry();
        e.listContact = c;
        e.contact = o;
        return e;
    }

    public final Cursor queryAll() {
        Cursor cursor;
        // Type 0 reads the schedules ordered by schedule_start; every other type reads all contact
        // lists, unordered, with this instance's columns.
        switch (type) {
            case 0:
                cursor = database.query("absentschedule", columns, null, null, null, null, "schedule_start");
                break;
            default:
                cursor = database.query("contactlist", columns, null, null, null, null, null);
                break;
        }
        return cursor;
    }

    public final Cursor queryByContactList(int listId) {
        Cursor cursor;
        // Type 1 reads the raw membership rows in storage order; other types read the contactview
        // join ordered by contact_order, so only contacts present in the contact table appear.
        switch (type) {
            case 1:
                cursor = database.query("contactlist_contact", columns, "contactlist_id = ?", new String[]{String.valueOf(listId)}, null, null, null);
                break;
            default:
                cursor = database.query("contactview", columns, "contactlist_id = ?", new String[]{String.valueOf(listId)}, null, null, "contact_order");
                break;
        }
        return cursor;
    }

    public final void updatePush(int contactlistId, String contactId, boolean isPush) {
        ContentValues values = new ContentValues();
        // ContentValues binds the boolean as 1 or 0, which matches the == 1 checks in
        // readContactListEntry.
        values.put("is_push", isPush);
        // The list id is formatted into the SQL as a number while the contact id stays a bound
        // argument; Locale.US keeps its digits ASCII.
        String where = String.format(Locale.US, "%s = %d and %s = ?", "contactlist_id", contactlistId, "contact_id");
        // Every row with this list id and contact id is updated; if none match, nothing changes.
        database.update("contactlist_contact", values, where, new String[]{String.valueOf(contactId)});
    }

    public final void updateText(int contactListId, String contactId, boolean isText) {
        ContentValues values = new ContentValues();
        values.put("is_text", isText);
        String where = String.format(Locale.US, "%s = %d and %s = ?", "contactlist_id", contactListId, "contact_id");
        database.update("contactlist_contact", values, where, new String[]{String.valueOf(contactId)});
    }

    /**
     * Targets one membership row by its _id; for id 42 the clause reads _id = 42.
     */
    public final void updateOrder(long id, int layerPosition) {
        ContentValues values = new ContentValues();
        values.put("contact_order", layerPosition);
        String where = String.format(Locale.US, "%s = %d", "_id", id);
        database.update("contactlist_contact", values, where, null);
    }

    public final void updateVoice(int contactListId, String contactId, boolean isVoice) {
        ContentValues values = new ContentValues();
        values.put("is_voice", isVoice);
        String where = String.format(Locale.US, "%s = %d and %s = ?", "contactlist_id", contactListId, "contact_id");
        database.update("contactlist_contact", values, where, new String[]{String.valueOf(contactId)});
    }

    /**
     * The booleans are written as 1 or 0 and _id is left to autoincrement; contact.id is not used.
     */
    public final void insertContactListContact(ContactListContact contact) {
        ContentValues values = new ContentValues();
        values.put("contactlist_id", contact.contactListId);
        values.put("contact_order", contact.contactOrder);
        values.put("contact_id", contact.contactId);
        values.put("is_push", contact.isPush ? 1 : 0);
        values.put("is_text", contact.isText ? 1 : 0);
        values.put("is_voice", contact.isVoice ? 1 : 0);
        values.put("list_modified", contact.listModified ? 1 : 0);
        database.insert("contactlist_contact", null, values);
    }

    /**
     * Updates one absentschedule row by _id, whatever this instance's type.
     */
    public final void updateSchedule(long id, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("schedule_start", start);
        values.put("schedule_end", end);
        String where = String.format(Locale.US, "%s = %d", "_id", id);
        database.update("absentschedule", values, where, null);
    }

    /**
     * Replaces every absentschedule row with the given holidays (start and end in seconds); a null
     * list only clears the table. Always writes absentschedule, whatever this instance's type.
     */
    public final void saveHolidayInfos(List<HolidayInfo> holidays) {
        // The delete and the inserts share one transaction: if any step throws, endTransaction
        // runs without setTransactionSuccessful and the old schedule rows stay.
        database.beginTransaction();
        try {
            database.delete("absentschedule", null, null);
            if (holidays != null) {
                for (HolidayInfo holiday : holidays) {
                    ContentValues values = new ContentValues();
                    values.put("schedule_id", holiday.getId());
                    values.put("schedule_start", holiday.getStartDate());
                    values.put("schedule_end", holiday.getEndDate());
                    database.insert("absentschedule", null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void deleteById(long id) {
        // Type 0 deletes from absentschedule; every other type, including type 2, deletes from
        // contactlist_contact.
        switch (type) {
            case 0:
                String whereAbsent = String.format(Locale.US, "%s = %d", "_id", id);
                database.delete("absentschedule", whereAbsent, null);
                return;
            default:
                String whereContact = String.format(Locale.US, "%s = %d", "_id", id);
                database.delete("contactlist_contact", whereContact, null);
                return;
        }
    }

    public final void deleteAll() {
        // Type 0 clears the schedules, type 1 the memberships, and every other type the
        // contactlist table.
        switch (type) {
            case 0:
                database.delete("absentschedule", null, null);
                return;
            case 1:
                database.delete("contactlist_contact", null, null);
                return;
            default:
                database.delete("contactlist", null, null);
                return;
        }
    }

    /**
     * Returns AbsentSchedule objects for type 0 and ContactList objects otherwise; an empty table
     * yields an empty list, and the cursor is closed before returning.
     */
    public final List getAll() {
        switch (type) {
            case 0:
                List<AbsentSchedule> list = new ArrayList<>();
                Cursor cursor = queryAll();
                if (cursor.moveToFirst()) {
                    do {
                        list.add(readAbsentSchedule(cursor));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                return list;
            default:
                List<ContactList> list2 = new ArrayList<>();
                Cursor cursor2 = queryAll();
                if (cursor2.moveToFirst()) {
                    do {
                        ContactList contactList = new ContactList();
                        // Column 0 is read and dropped, since ContactList keeps no row id.
                        cursor2.getLong(0);
                        contactList.listId = cursor2.getString(1);
                        contactList.name = cursor2.getString(2);
                        contactList.rotation = cursor2.getString(3);
                        contactList.contactListId = cursor2.getInt(4);
                        list2.add(contactList);
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
                return list2;
        }
    }

    public final ContactListEntry findContact(int contactListId, String contactId) {
        // Both ids are bound as arguments; the instance's columns must follow the contactview
        // order, because readContactListEntry reads by index.
        Cursor cursor = database.query("contactview", columns, "contactlist_id = ? and contact_id = ?", new String[]{String.valueOf(contactListId), contactId}, null, null, null);
        ContactListEntry contactListContactObject = null;
        // Only the first match is used; no match returns null.
        if (cursor.moveToFirst()) {
            contactListContactObject = readContactListEntry(cursor);
        }
        cursor.close();
        return contactListContactObject;
    }

    // type 2: contactlist, otherwise contactlist_contact
    public ContactListDao(Context context, DatabaseManager manager, int type) {
        super(manager);
        this.type = type;
        if (type != 2) {
            columns = new String[]{
                BaseColumns._ID,
                "contactlist_id",
                "contact_order",
                "contact_id",
                "is_push",
                "is_text",
                "is_voice",
                "list_modified"
            };
        } else {
            columns = new String[]{
                BaseColumns._ID,
                "list_id",
                "name",
                "rotation",
                "contactlist_id"
            };
        }
    }
}
