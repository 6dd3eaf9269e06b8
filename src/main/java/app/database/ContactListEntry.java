/*
 * Pairs a list membership row with its joined contact, as built from contactview.
 */
package app.database;

public final class ContactListEntry {
    public ContactListContact listContact;
    public Contact contact;
}
