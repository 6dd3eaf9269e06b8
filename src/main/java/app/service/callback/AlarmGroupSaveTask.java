/*
 * Replaces the stored alarm groups with the given list and then announces them. Under the lock
 * shared with PermissionIntentService it opens the database, starts a transaction, deletes all
 * alarm tables, and writes each group's alarms followed by the group row. It then marks the
 * transaction successful, ends it and closes the database. Only after that is the list attached to
 * the result and posted on the default EventBus.
 */
package app.service.callback;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.database.AlarmDao;
import app.database.DatabaseManager;
import app.result.ServiceResponse;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.ServiceObject;
import eu.quatelor.x_mobileapp.services.apprest.PermissionIntentService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link Runnable} for saving the alarm groups
 */
public final class AlarmGroupSaveTask implements Runnable {

    public final PermissionIntentService service;
    public final List                    groups;
    public final ServiceResponse         result;

    public AlarmGroupSaveTask(final PermissionIntentService s, final List groups, final ServiceResponse result) {
        this.service = s;
        this.groups = groups;
        this.result = result;
    }

    @Override
    public void run() {
        // Code holding the same static lock cannot run between the table wipe and the inserts.
        synchronized (PermissionIntentService.lock) {
            final DatabaseManager dbManager = new DatabaseManager(service.getBaseContext());
            final AlarmDao alarmDao = new AlarmDao(service.getBaseContext(), dbManager, 0);

            dbManager.open();
            dbManager.beginTransaction();
            alarmDao.deleteAllTables();

            // Store every group in the database
            int groupId = 0;
            // Each entry of the raw list must be a ServiceObject. Group ids count from 1 in list
            // order, so the third group's alarms and its row both get id 3.
            for (final ServiceObject group : (List<ServiceObject>) groups) {
                groupId++;

                final String name = group.getName();
                final String ref = group.getReference();
                final String type = group.getType();
                final int totalCount = group.getTotalCount();

                // Store all alarms for the current group
                for (final AlarmObject alarmPayload : group.getAlarmObjects()) {
                    final app.database.AlarmObject alarm = new app.database.AlarmObject();

                    alarm.groupId = groupId;
                    alarm.ref = alarmPayload.getReference();
                    alarm.name = alarmPayload.getName();
                    alarm.alarmCount = alarmPayload.getSessions();
                    // Lists are joined into text: info ["a","b"] becomes "a, b", and prom values
                    // are joined with single spaces. A null list stays null rather than becoming
                    // an empty string.
                    alarm.proms = alarmPayload.getPromValue() != null ? TextUtils.join(" ", alarmPayload.getPromValue()) : null;
                    alarm.info = alarmPayload.getInfo() != null ? TextUtils.join(", ", alarmPayload.getInfo()) : null;

                    alarmDao.insertAlarm(alarm);
                }

                // Store the current group
                final ContentValues values = new ContentValues();
                values.put("group_id", groupId);
                values.put("group_type", type);
                values.put("group_ref", ref);
                values.put("group_name", name);
                values.put("total_count", totalCount);

                // The group row goes straight through the DAO's database handle into the
                // alarmgroup table, inside the same transaction as the alarms.
                alarmDao.database.insert("alarmgroup", null, values);
            }

            dbManager.markTransactionSuccessful();
            dbManager.endTransaction();
            dbManager.close();

            result.serviceObjects = groups;
            EventBus.getDefault().post(result);
        }
    }
}
