/*
 * Static holder for one shared ContactTextsResult, reached through instance.
 */
package app.util;

import app.result.ContactTextsResult;

public final class SessionHolder {

    public static SessionHolder instance;

    public ContactTextsResult contactTexts;
}
