/*
 * Implements SessionApi by passing each call straight to another SessionApi given at construction,
 * with the arguments and return values unchanged. It holds no state besides that reference and
 * adds no checks, so any exception or null result from the delegate reaches the caller as is.
 */
package app.session2;

import android.os.Bundle;

import app.property.task.SessionApi;

import java.util.List;
import java.util.Map;

/**
 * Wraps a {@link app.property.task.SessionApi} instance.
 */
public final class ForwardingSession extends AbstractSession {
    /**
     * Set once by the constructor and never reassigned; nothing checks it for null, so a null
     * session fails with NullPointerException on the first forwarded call.
     */
    public final SessionApi delegate;

    public ForwardingSession(SessionApi session) {
        delegate = session;
    }

    @Override
    public long getSessionTime() {
        return delegate.getSessionTime();
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public String getUserName() {
        return delegate.getUserName();
    }

    @Override
    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    @Override
    public String getRefreshToken() {
        return delegate.getRefreshToken();
    }

    @Override
    public void setUserName(String s) {
        delegate.setUserName(s);
    }

    @Override
    public void logEvent(String s, String s1, Bundle bundle) {
        delegate.logEvent(s, s1, bundle);
    }

    @Override
    public List listItems(String s, String s1) {
        return delegate.listItems(s, s1);
    }

    @Override
    public Map getProperties(String s, String s1, boolean b) {
        return delegate.getProperties(s, s1, b);
    }

    @Override
    public void removeProperty(String s) {
        delegate.removeProperty(s);
    }

    @Override
    public int getPropertyCount(String s) {
        return delegate.getPropertyCount(s);
    }

    @Override
    public void setDefaults(Bundle bundle) {
        delegate.setDefaults(bundle);
    }

    @Override
    public void putEvent(String s, String s1, Bundle bundle) {
        delegate.putEvent(s, s1, bundle);
    }
}
