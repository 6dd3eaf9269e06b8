/*
 * Mutable value holder for one contact row. The copy constructor copies every field except dirty,
 * so a copy always starts with dirty set to false.
 */
package app.util;

public final class ContactItem {

    public String title;
    public String subtitle;
    public String email;
    public boolean favorite;
    public String address;
    public int sortOrder;
    public int limit;
    public boolean enabled;
    public boolean visible;
    public boolean dirty;

    /**
     * Copies field by field; the string fields share references with the source.
     */
    public ContactItem(final ContactItem other) {
        this.title = other.title;
        this.subtitle = other.subtitle;
        this.email = other.email;
        this.favorite = other.favorite;
        this.address = other.address;
        this.sortOrder = other.sortOrder;
        this.limit = other.limit;
        this.enabled = other.enabled;
        this.visible = other.visible;
    }

    public ContactItem() {}
}
