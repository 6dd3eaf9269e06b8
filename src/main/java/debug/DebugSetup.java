package debug;

import app.core.SessionHost;

/**
 * The app's debug switch (off in this build; on, REST bodies are logged and the version shows a
 * label) and the name of the user the app works for, which the application keeps.
 */
public final class DebugSetup {

    /**
     * This is a constant false, so isDebug and isEnabled always return false in this build.
     */
    private static final boolean DEBUG = false;

    /** Set by the application when it starts. */
    public static SessionHost host;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isEnabled() {
        return DEBUG;
    }

    public static String getLabel() {
        return " (debug)";
    }

    /**
     * host must be set before this and setUserId are called, because it is read without a check.
     */
    public static String getUsername() {
        return host.getUserName();
    }

    public static void setUserId(String userId) {
        host.setUserName(userId);
    }

    public static void setup() {
    }

    public static void refresh() {
    }

    public static void configure() {
    }

    public static void apply() {
    }

    public static void trace() {
    }
}
