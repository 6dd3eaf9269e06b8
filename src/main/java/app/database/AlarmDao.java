/*
 * Reads and writes the alarm and contact tables through the database handle inherited from
 * BaseDao. The type chosen at construction picks the column arrays that queries project. Query
 * methods return open cursors that the caller must close. readContact and readAlarm turn the
 * current cursor row into objects by column index, so they rely on the matching column array.
 * insertAlarm writes an alarmobject row and then indexes it in the FTS table, and deleteAllTables
 * clears one whole family of tables.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import androidx.core.util.Pair;

public final class AlarmDao extends BaseDao {
    /**
     * Column projection for alarm queries; readAlarm reads it by position, so the entries must
     * keep their order.
     */
    public String[] alarmColumns;
    /**
     * Column projection for contact queries; with type 1 its order matches the indexes readContact
     * uses.
     */
    public String[] contactColumns;
    public final int type;

    // type 1 serves the contact tables, any other type the alarm tables
    public AlarmDao(Context context, int type) {
        super(context);
        contactColumns = new String[]{
                BaseColumns._ID,
                "contact_server_id", 
                "first_name", 
                "last_name", 
                "email", 
                "contact_modified" 
        };
        alarmColumns = new String[]{
                BaseColumns._ID,
                "phone_service_id", 
                "phone_contact_id", 
                "dial", 
                "description", 
                "type", 
                "prio" 
        };
        this.type = type;
        // Any type other than 1 replaces both arrays; the alarm array then holds the alarmview
        // columns in the order readAlarm reads, ending with total_count at index 10.
        if (type != 1) {
            contactColumns = new String[]{
                BaseColumns._ID,
                "name", 
                "alarm_count", 
                "proms", 
                "info" 
            };
            alarmColumns = new String[]{
                BaseColumns._ID,
                "group_type", 
                "group_ref", 
                "group_name", 
                "group_id", 
                "ref", 
                "name", 
                "alarm_count", 
                "proms", 
                "info", 
                "total_count" 
            };
        }
    }

    /**
     * Sets up the same columns as the Context constructor, but takes its handle from a shared
     * DatabaseManager.
     */
    public AlarmDao(Context context, DatabaseManager manager, int type) {
        super(manager);
        contactColumns = new String[]{
                BaseColumns._ID,
                "contact_server_id",
                "first_name",
                "last_name",
                "email",
                "contact_modified"
        };
        alarmColumns = new String[]{
                BaseColumns._ID,
                "phone_service_id",
                "phone_contact_id",
                "dial",
                "description",
                "type",
                "prio"
        };
        this.type = type;
        if (type != 1) {
            contactColumns = new String[]{
                BaseColumns._ID,
                "name",
                "alarm_count",
                "proms",
                "info"
            };
            alarmColumns = new String[]{
                BaseColumns._ID,
                "group_type",
                "group_ref",
                "group_name",
                "group_id",
                "ref",
                "name",
                "alarm_count",
                "proms",
                "info",
                "total_count"
            };
        }
    }

    public final Cursor queryAlarms() {
        // Only alarms with a positive alarm_count are returned, unsorted.
        return database.query("alarmview", alarmColumns, "alarm_count > 0", null, null, null, null);
    }

    public final Cursor queryContacts() {
        return database.query("contact", contactColumns, null, null, null, null, null);
    }

    public final Cursor queryAlarmsByGroup() {
        // Unlike queryAlarms, this keeps rows whose alarm_count is zero and sorts them by group
        // name.
        return database.query("alarmview", alarmColumns, null, null, null, null, "group_name ASC");
    }

    public final Cursor queryContactsByServerIds(String[] ids) {
        // An empty id array means no filter, so every contact is returned rather than none.
        if (ids.length == 0) {
            return queryContacts();
        }
        StringBuilder selectionArgs = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Each id is quoted and escaped as a SQL string literal, so {"a", "o'k"} becomes
            // contact_server_id in ('a','o''k'); a null element becomes the literal 'null'.
            selectionArgs.append(DatabaseUtils.sqlEscapeString(String.valueOf(ids[i])));
            if (i < ids.length - 1) {
                selectionArgs.append(",");
            }
        }
        String where = String.format("%s in (%s)", "contact_server_id", selectionArgs.toString());
        return database.query("contact", contactColumns, where, null, null, null, null);
    }

    public final void deleteAllTables() {
        // Type 0 clears the alarm tables and the search index; every other type, type 1 included,
        // clears the three contact tables.
        switch (type) {
            case 0:
                database.delete("alarmgroup", null, null);
                database.delete("alarmobject", null, null);
                database.delete("FTS", null, null);
                return;
            default:
                database.delete("contact", null, null);
                database.delete("contact_email", null, null);
                database.delete("contact_phones", null, null);
                return;
        }
    }

    public final void insertAlarm(AlarmObject alarmObject) {
        ContentValues values = new ContentValues();
        values.put("group_id", alarmObject.groupId);
        values.put("ref", alarmObject.ref);
        values.put("name", alarmObject.name);
        values.put("alarm_count", alarmObject.alarmCount);
        values.put("proms", alarmObject.proms);
        values.put("info", alarmObject.info);
        // insert returns the new row id, or -1 if no row was written, and that value becomes the
        // key of the search row.
        long rowId = database.insert("alarmobject", null, values);
        // index the new row for full-text search
        ContentValues ftsValues = new ContentValues();
        ftsValues.put("text_search_id", String.valueOf(rowId));
        // Null fields are formatted as the text null, so an object with only ref R1 and name Pump
        // yields "null null R1 Pump".
        ftsValues.put("text_search_name", String.format("%s %s %s %s", alarmObject.proms, alarmObject.info, alarmObject.ref, alarmObject.name));
        database.insert("FTS", null, ftsValues);
    }

    public static Contact readContact(Cursor cursor) {
        Contact a = new Contact();
        // The indexes follow the type 1 contact column order; contact_modified counts as true only
        // when it is exactly 1.
        a.id = cursor.getLong(0);
        a.serverId = cursor.getString(1);
        a.firstName = cursor.isNull(2) ? null : cursor.getString(2);
        a.lastName = cursor.isNull(3) ? null : cursor.getString(3);
        a.email = cursor.isNull(4) ? null : cursor.getString(4);
        a.modified = cursor.getInt(5) == 1;
        return a;
    }

    public static Pair<AlarmObject, AlarmGroup> readAlarm(Cursor cursor) {
        AlarmObject alarmObject = new AlarmObject();
        AlarmGroup alarmGroup = new AlarmGroup();
        Pair<AlarmObject, AlarmGroup> b = new Pair<>(alarmObject, alarmGroup);
        // Column 0 (_id) is read and discarded, so neither object keeps a row id.
        cursor.getLong(0);
        alarmGroup.groupType = cursor.getString(1);
        alarmGroup.groupRef = cursor.getString(2);
        alarmGroup.groupName = cursor.getString(3);
        // total_count is looked up by name, so a projection without it throws
        // IllegalArgumentException.
        alarmGroup.totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("total_count"));
        // The group id at index 4 is copied into both objects, which links the pair.
        alarmGroup.groupId = alarmObject.groupId = cursor.getInt(4);
        alarmObject.ref = cursor.getString(5);
        alarmObject.name = cursor.getString(6);
        alarmObject.alarmCount = cursor.getInt(7);
        alarmObject.proms = cursor.getString(8);
        alarmObject.info = cursor.getString(9);
        return b;
    }
}
