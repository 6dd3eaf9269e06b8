/*
 * One phone entry of a contact, with its dial string, type and priority.
 */
package app.database;

public final class ContactPhone {
    public String serviceId;
    public String contactId;
    public String dial;
    public String description;
    public String type;
    public Integer priority;
}
