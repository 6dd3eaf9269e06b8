/*
 * Sorts object states by name, in the order given by getName's compareTo.
 */
package app.result;

import eu.dorrivik.service2.model.ObjectState;

import java.util.Comparator;

public final class ObjectStateNameOrder implements Comparator {
    @Override
    public int compare(Object objectStateA, Object objectStateB) {
        ObjectState first = (ObjectState) objectStateA;
        ObjectState second = (ObjectState) objectStateB;
        // A null name on the first argument throws NullPointerException, and arguments that are
        // not ObjectState fail at the casts.
        return first.getName().compareTo(second.getName());
    }
}
