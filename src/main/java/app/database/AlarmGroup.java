/*
 * One alarm group's id, type, reference, name and total count.
 */
package app.database;

public final class AlarmGroup {
    public int groupId;
    public String groupType;
    public String groupRef;
    public String groupName;
    public int totalCount;
}
