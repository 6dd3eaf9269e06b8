/*
 * One absentschedule row: a schedule id with its start and end values.
 */
package app.database;

public final class AbsentSchedule {
    public long id;
    public String scheduleId;
    public long scheduleStart;
    public long scheduleEnd;
}
