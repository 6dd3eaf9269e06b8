package app.contacts;

/**
 * Owner of a contacts grid that is told when the user reorders its rows.
 */
public interface ContactListListener {
}
