/*
 * One contactlist row: its text list id, name, rotation and numeric list number.
 */
package app.database;

import java.util.ArrayList;

public final class ContactList {
    public String listId;
    public String name;
    public String rotation;
    public int contactListId;

    public ContactList() {
        new ArrayList<>();
    }
}
