/*
 * Session operations: login state and user name, token, logout, location holder.
 */
package app.core;

import app.util.LocationHolder;

public interface SessionHost {
    void logout();

    LocationHolder getLocationHolder();

    String getToken();

    void setUserName(String userName);

    boolean isLoggedIn();

    String getUserName();
}
