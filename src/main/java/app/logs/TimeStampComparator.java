/*
 * Orders LogLine objects by getTimeStamp, returning -1, 0 or 1; both arguments are cast to
 * LogLine, so any other type throws ClassCastException.
 */
package app.logs;

import eu.dorrivik.service2.model.LogLine;

import java.util.Comparator;

public final class TimeStampComparator implements Comparator
{
    @Override
	public final int compare(final Object first,final Object second)
    {
        LogLine l1 = (LogLine)first;
        LogLine l2 = (LogLine)second;
        return l1.getTimeStamp() < l2.getTimeStamp() ? -1 : (l1.getTimeStamp() == l2.getTimeStamp() ? 0 : 1);
    }
}
