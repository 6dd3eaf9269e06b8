/*
 * Orders log lines by ascending getOrder, the number sortLogs parses from each id; lines with
 * equal values compare as 0 and keep their relative order.
 */
package log.alarm;

import eu.dorrivik.service2.model.LogLine;

import java.util.Comparator;

public final class OrderComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        LogLine logLine1 = (LogLine) o1;
        LogLine logLine2 = (LogLine) o2;

        return (logLine1.getOrder() < logLine2.getOrder() ? -1 :
                (logLine1.getOrder() == logLine2.getOrder() ? 0 : 1));
    }
}
