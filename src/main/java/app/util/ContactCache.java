package app.util;

import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

/**
 * Process-wide in-memory copy of the last contact-lists response, filled by ContactListCallback.
 */
public final class ContactCache {

    public static ContactCache instance = null;

    public GetObjectContactListsWithOptionsResponse response;

    /**
     * Returns the singleton instance of this class
     *
     * @return the singleton instance
     */
    public static ContactCache getInstance() {
        if (instance == null) {
            instance = new ContactCache();
        }
        return instance;
    }

    /**
     * Returns the ContactMember for the given contact id or null, if the contact cannot be found
     *
     * @param id the contact id
     * @return the contact or null
     */
    public static ContactMember findContact(final String id) {
        ContactMember ret = null;

        if (id == null) {
            return null;
        }

        try {
            final GetObjectContactListsWithOptionsResponse resp = ContactCache.getInstance().response;
            if (resp != null && resp.getContacts() != null) {
                for (final ContactMember member : resp.getContacts()) {
                    // Ids match case-insensitively and the first match wins.
                    if (member.getId().equalsIgnoreCase(id)) {
                        ret = member;
                        break;
                    }
                }
            }
        } catch (final Exception error) {
            // Any exception during the scan, such as a member without an id, ends the search with
            // null.
            ;
        }
        return ret;
    }
}
