package app.logs;

import eu.dorrivik.service2.model.LogLine;

import java.util.Comparator;

/**
 * Orders log lines ascending by the order value parsed from their ids.
 */
public final class LogOrderComparator implements Comparator
{
    @Override
	public final int compare(final Object emp1,final Object emp2)
    {
        LogLine l1 = (LogLine)emp1;
        LogLine l2 = (LogLine)emp2;
        return l1.getOrder() < l2.getOrder() ? -1 : (l1.getOrder() == l2.getOrder() ? 0 : 1);
    }
}
