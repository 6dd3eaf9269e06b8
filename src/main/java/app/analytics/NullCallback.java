package app.analytics;

import java.util.Objects;

import viewcallback.ViewCallback;
import viewcallback.ViewRequest;

/**
 * Callback that accepts no request; handling always throws.
 */
public final class NullCallback implements ViewCallback {

    /**
     * Stateless shared instance.
     */
    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public final void handle(ViewRequest viewRequest) {
        // Throws NullPointerException for every call: explicitly for a null request, otherwise
        // through throw null.
        Objects.requireNonNull(viewRequest);
        throw null;
    }

}
