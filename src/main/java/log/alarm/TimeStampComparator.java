/*
 * Orders log lines by ascending timestamp for the fallback in sortLogs; comparing the values
 * instead of subtracting them cannot overflow, and lines with equal timestamps keep their relative
 * order.
 */
package log.alarm;

import eu.dorrivik.service2.model.LogLine;

import java.util.Comparator;

public final class TimeStampComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        LogLine logLine1 = (LogLine) o1;
        LogLine logLine2 = (LogLine) o2;

        return (logLine1.getTimeStamp() < logLine2.getTimeStamp() ? -1 :
                (logLine1.getTimeStamp() == logLine2.getTimeStamp() ? 0 : 1));
    }
}
