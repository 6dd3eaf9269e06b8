/*
 * Orders object states by their names.
 */
package app.result;

import eu.dorrivik.service2.model.ObjectState;

import java.util.Comparator;

public final class ObjectStateNameComparator implements Comparator {
    @Override
    public int compare(Object objectStateA, Object objectStateB) {
        // The raw Comparator inputs are cast, so a non-ObjectState argument throws
        // ClassCastException and a null name throws NullPointerException.
        ObjectState objectStateALC = (ObjectState) objectStateA;
        ObjectState objectStateBLC = (ObjectState) objectStateB;
        return objectStateALC.getName().compareTo(objectStateBLC.getName());
    }
}
