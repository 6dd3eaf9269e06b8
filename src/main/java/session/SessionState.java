package session;

/**
 * Whether the user has logged in since the app started or the department changed.
 */
public final class SessionState {

    /**
     * Static, so it resets only when the process restarts or code clears it.
     */
    public static boolean loggedIn;
}
