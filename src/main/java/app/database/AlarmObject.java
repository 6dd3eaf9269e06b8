/*
 * One alarm row's group id, reference, name, count, proms and info.
 */
package app.database;

public final class AlarmObject {
    public int groupId;
    public String ref;
    public String name;
    public int alarmCount;
    public String proms;
    public String info;
}
