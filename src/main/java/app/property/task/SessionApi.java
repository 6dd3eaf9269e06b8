/*
 * Contract for a session: its time, tokens, user and device ids, events to log or store, and named
 * properties to list, read, remove or count.
 */
package app.property.task;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * A session's values, properties and events, as app.session2.ForwardingSession passes them on.
 */
public interface SessionApi {

    long getSessionTime();

    String getToken();

    String getUserName();

    String getDeviceId();

    String getRefreshToken();

    void setUserName(String s);

    void logEvent(String s, String s1, Bundle bundle);

    /**
     * Raw List and Map types, so callers cast the elements themselves.
     */
    List listItems(String s, String s1);

    Map getProperties(String s, String s1, boolean b);

    void removeProperty(String s);

    int getPropertyCount(String s);

    void setDefaults(Bundle bundle);

    void putEvent(String s, String s1, Bundle bundle);
}
