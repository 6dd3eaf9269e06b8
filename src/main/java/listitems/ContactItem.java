package listitems;

/**
 * One row of the flattened contact lists: a list header or a contact of a list.
 */
public final class ContactItem {

    public String listName;
    public String contactId;
    public String header;
    public boolean firstInList;
    public boolean lastInList;
    public String displayName;
    public int listIndex;
    public int contactIndex;
    public boolean selected;

    public ContactItem() {
    }

    /**
     * This copies all nine fields. A new field must be added here too, or copies lose it.
     */
    public ContactItem(ContactItem other) {
        this.listName = other.listName;
        this.contactId = other.contactId;
        this.header = other.header;
        this.firstInList = other.firstInList;
        this.lastInList = other.lastInList;
        this.displayName = other.displayName;
        this.listIndex = other.listIndex;
        this.contactIndex = other.contactIndex;
        this.selected = other.selected;
    }
}
