/*
 * Creates and versions the SQLite file that holds the alarm, contact, contact-list, logbook and
 * absence tables, two join views and a full-text index. SQLiteOpenHelper calls onCreate for a new
 * file. It calls onUpgrade or onDowngrade when the stored version differs from the one passed
 * here. Both of those paths drop every object and rebuild it, so any version change discards all
 * stored rows.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Schema version 33; changing it triggers onUpgrade or onDowngrade on the next open, which
        // wipes the data.
        super(context, "xmobile.db", null, 33);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table alarmobject(_id integer primary key autoincrement, group_id integer not null, ref text, name text, proms text, info text, alarm_count integer not null);");
        db.execSQL("create table alarmgroup(_id integer primary key autoincrement, group_id integer not null, group_type text, group_ref text, group_name text, total_count integer);");
        // Inner join on group_id: an alarm whose group has no alarmgroup row is missing from the
        // view, and one that matches several group rows appears once per match.
        db.execSQL("create view alarmview as select  a._id, g.group_id, g.group_type, g.group_ref, g.group_name, a.name, a.ref, a.proms, a.info, a.alarm_count, g.total_count FROM alarmobject as a, alarmgroup as g  WHERE a.group_id = g.group_id");

        db.execSQL("create table logbook(_id integer primary key autoincrement, log_id text, time integer not null, text text, source text, details text);");

        db.execSQL("create table contact(_id integer primary key autoincrement, contact_server_id text not null, first_name text, last_name text, email text, contact_modified integer not null );");
        db.execSQL("create table contactlist(_id integer primary key autoincrement, list_id text not null, name text, rotation text, contactlist_id integer not null);");
        db.execSQL("create table contact_phones(_id integer primary key autoincrement, phone_service_id text not null, phone_contact_id text not null, type text, prio text, dial text, description text );");
        db.execSQL("create table contact_email(_id integer primary key autoincrement, email_service_id text not null, email_contact_id text not null, email text, description text );");
        db.execSQL("create table contactlist_contact(_id integer primary key autoincrement, contactlist_id integer not null, contact_order integer not null, contact_id text not null, is_push integer not null, is_text integer not null, is_voice integer not null, list_modified integer not null );");
        // Joins membership rows to contacts by matching contact_id to contact_server_id as text;
        // contact_db_id exposes the contact's own _id.
        db.execSQL("create view contactview as select   l._id, l.contactlist_id, l.contact_order, l.contact_id, l.is_push, l.is_text, l.is_voice, c._id as contact_db_id, c.first_name, c.last_name, c.email FROM contactlist_contact as l, contact as c  WHERE l.contact_id = c.contact_server_id");

        // Start and end have text affinity, so numbers written into them are stored as text.
        db.execSQL("create table absentschedule(_id integer primary key autoincrement, schedule_id text, schedule_start text, schedule_end text );");

        // FTS3 virtual table that pairs an alarmobject row id with its concatenated search text;
        // AlarmDao.insertAlarm fills it.
        db.execSQL("CREATE VIRTUAL TABLE FTS USING fts3 (text_search_id, text_search_name)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS logbook");
        db.execSQL("DROP VIEW IF EXISTS alarmview");
        db.execSQL("DROP TABLE IF EXISTS alarmobject");
        db.execSQL("DROP TABLE IF EXISTS alarmgroup");
        db.execSQL("DROP TABLE IF EXISTS contact_phones");
        db.execSQL("DROP TABLE IF EXISTS contact_email");
        db.execSQL("DROP TABLE IF EXISTS contact");
        db.execSQL("DROP TABLE IF EXISTS contactlist");
        db.execSQL("DROP TABLE IF EXISTS contactlist_contact");
        db.execSQL("DROP VIEW IF EXISTS contactview");
        db.execSQL("DROP TABLE IF EXISTS absentschedule");
        db.execSQL("DROP TABLE IF EXISTS FTS");

        onCreate(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Treats a downgrade like an upgrade, dropping and recreating everything instead of
        // failing as SQLiteOpenHelper does by default.
        onUpgrade(db, oldVersion, newVersion);
    }
}
