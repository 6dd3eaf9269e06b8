/*
 * One contactlist_contact row: a contact's order in a list and its push, text and voice flags.
 */
package app.database;

public final class ContactListContact {
    public long id;
    public int contactListId;
    public int contactOrder;
    public String contactId;
    public boolean isPush;
    public boolean isText;
    public boolean isVoice;
    public boolean listModified;
}
