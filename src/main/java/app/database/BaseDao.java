package app.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the DAOs: holds the database helper and the open database, either its own or the one of
 * a shared DatabaseManager.
 */
public class BaseDao {
    /** The open database (set by open(), or taken from the shared manager). */
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public DatabaseManager databaseManager;

    /**
     * With its own helper, the database opens only in open(), and close() closes the helper.
     */
    public BaseDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public BaseDao(DatabaseManager manager) {
        databaseManager = manager;
        dbHelper = manager.helper;
        // With a shared manager, the database is already open, and close() leaves it open for the
        // manager.
        database = manager.database;
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Only a DAO that created its own helper closes it.
        if (databaseManager == null) {
            dbHelper.close();
        }
    }
}
