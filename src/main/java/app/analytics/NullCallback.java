/*
 * Shared event handler whose handle never returns: a null event fails in requireNonNull and any
 * other reaches throw null, so every call throws NullPointerException.
 */
package app.analytics;

import java.util.Objects;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

/**
 * Callback that accepts no request; handling always throws.
 */
public final class NullCallback implements EventHandler {

    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public final void handle(Event viewRequest) {
        Objects.requireNonNull(viewRequest);
        throw null;
    }

}
