package app.analytics;

import android.os.Bundle;

/**
 * Receives analytics events and user property updates.
 */
public interface AnalyticsListener {

    /**
     * Called for an analytics event.
     *
     * @param eventName   name of the event
     * @param eventParams parameters of the event
     */
    void onEvent(String eventName, Bundle eventParams);

    /**
     * Called for a user property update.
     *
     * @param user the property value
     */
    void onUserProperty(Object user);

}
