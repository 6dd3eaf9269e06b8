package app.alarm;

import eu.dorrivik.service2.model.ObjectState;

/**
 * One row of the state list: the state, its index within its group, whether it is an open/close
 * state, and the title of its group.
 */
public final class StateItem {
    public final ObjectState state;
    /**
     * This counts within the state's group, not within the whole list.
     */
    public final int index;
    public final boolean openClose;
    /**
     * StateAdapter compares this with equals to find where a group starts, so it must not be null.
     */
    public final String header;

    public StateItem(ObjectState state, int index, boolean openClose, String header) {
        this.state = state;
        this.index = index;
        this.openClose = openClose;
        this.header = header;
    }
}
