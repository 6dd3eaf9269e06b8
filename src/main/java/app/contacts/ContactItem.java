package app.contacts;

/**
 * One row of the contacts grid: a list header, a list footer or a contact of the list.
 */
public final class ContactItem {
    /**
     * All fields are public and start as null or false until the row is filled in.
     */
    public String header;
    public boolean footer;
    public boolean first;
    public boolean last;
    public boolean responding;
    public String name;
}
