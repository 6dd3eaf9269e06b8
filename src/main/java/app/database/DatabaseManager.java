/*
 * Owns one DatabaseHelper and its writable handle. The constructor already opens the database but
 * leaves opened false until open() runs, and close() resets the flag. A transaction goes
 * beginTransaction, markTransactionSuccessful, endTransaction; ending it without the mark rolls it
 * back.
 */
package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
    public DatabaseHelper helper;
    public SQLiteDatabase database;
    public boolean opened;

    public DatabaseManager(Context context) {

        opened = false;
        helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    public final void close() {
        helper.close();
        opened = false;
    }

    public final void open() throws SQLException {
        database = helper.getWritableDatabase();
        opened = true;
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    public final void markTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
