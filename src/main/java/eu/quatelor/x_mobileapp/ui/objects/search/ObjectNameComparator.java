/*
 * Orders AlarmEntry rows by the name of their service object, ignoring case; onResult uses it to
 * sort search results.
 */
package eu.quatelor.x_mobileapp.ui.objects.search;

import java.util.Comparator;

import alarms.AlarmEntry;

/**
 * Raw Comparator; every argument must be an AlarmEntry or the cast throws.
 */
public final class ObjectNameComparator implements Comparator{

    @Override
    public final int compare(Object a, Object b) {

        AlarmEntry a1 = (AlarmEntry) a;
        AlarmEntry b1 = (AlarmEntry) b;

        // Names must not be null; onResult replaces null names with "" before sorting. Example:
        // "beta" against "Alpha" gives a positive result.
        String obj1 = a1.service.getName();
        String obj2 = b1.service.getName();
        int result = obj1.compareToIgnoreCase(obj2);
        return result;
    }
}
