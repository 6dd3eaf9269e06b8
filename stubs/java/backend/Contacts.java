/*
 * Stand-in backend (see StandInServer): contact lists, persons, holidays and invites of an object.
 *
 * Data (backend.json), each keyed by the object's R:
 *   contactPersons  [ContactMember{Id, Type "person", FirstName, Middle, Surname, LastName, RI,
 *                    IS ("invited" once an invite is out, with InvitedEmail and InvitedName),
 *                    Phones:[{Id, Dial, Description, PTN, ContactType}], Emails:[{Id, Email, Name}]}]
 *   contactLists    [{Id, Name, Main, RotateDays, Members:[{Id (a person's Id), Sort, Push, Sms,
 *                    Voice, Email}]}]
 *   contactHolidays {<person Id>: [{Id, StartTime, EndTime}]} (epoch seconds)
 * plus contactRoles [{Id, Role}] (all objects) and, on a user, ContactMember: the user's own
 * contact member (GetObjectContactMembers with ContactType=user, and MyProfile's save).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers that read and change an object's contact persons, contact lists and holidays.
 * These are held as JSON that the server keeps per object reference and that is changed in place,
 * so later calls see each edit. Handlers resolve the object through server.objectRef, find
 * persons, lists and phones by Id through byId, and throw StandInServer.Failure when the input is
 * refused. New Ids come from nextId, which adds one to the highest number after a prefix: for
 * object R1, the Ids R1-P1 and R1-P4 give R1-P5. The logged-in user's own contact member sits on
 * the user object and is created by ownMember on first use, after a group check.
 */
class Contacts {

    private final StandInServer server;

    Contacts(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Endpoint> endpoints) {
        endpoints.put("GetObjectContactsList", this::getContactsList);
        endpoints.put("SetObjectContacts", this::setContacts);
        endpoints.put("GetObjectContactListsWithOptions", this::getListsWithOptions);
        endpoints.put("GetObjectContactMembers", this::getMembers);
        endpoints.put("SetObjectContactMember", this::setMember);
        endpoints.put("GetObjectContactRoles", call -> {
            server.objectRef(call);
            return server.list("contactRoles").deepCopy();
        });
        endpoints.put("GetObjectContactHolidayInfos", call -> {
            String object = server.objectRef(call);
            String personId = call.query.get("PersonId");
            person(object, personId);
            return holidays(object, personId).deepCopy();
        });
        endpoints.put("SetObjectContactHolidayInfos", this::setHolidays);
        endpoints.put("InviteObjectContactMember", this::invite);
        endpoints.put("InviteObjectContactMemberRevoke", this::revokeInvite);
    }

    private JsonArray persons(String object) {
        return server.entry("contactPersons", object, true).getAsJsonArray();
    }

    private JsonArray lists(String object) {
        return server.entry("contactLists", object, true).getAsJsonArray();
    }

    private JsonArray holidays(String object, String personId) {
        JsonObject byPerson = server.entry("contactHolidays", object, false).getAsJsonObject();
        if (!byPerson.has(personId)) {
            byPerson.add(personId, new JsonArray());
        }
        return byPerson.getAsJsonArray(personId);
    }

    private static JsonObject byId(JsonArray array, String id) {
        if (id != null) {
            for (JsonElement element : array) {
                JsonObject entry = element.getAsJsonObject();
                if (id.equals(string(entry, "Id"))) {
                    return entry;
                }
            }
        }
        return null;
    }

    private JsonObject person(String object, String id) {
        JsonObject person = byId(persons(object), id);
        if (person == null) {
            throw new StandInServer.Failure(404, "NotFound", "No such contact: " + id);
        }
        return person;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object != null ? object.get(key) : null;
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object != null ? object.get(key) : null;
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** prefix + one more than the highest number after prefix among the Ids of the entries. */
    private static String nextId(String prefix, List<JsonArray> arrays) {
        long max = 0;
        for (JsonArray array : arrays) {
            for (JsonElement element : array) {
                String id = string(element.getAsJsonObject(), "Id");
                if (id != null && id.startsWith(prefix)) {
                    try {
                        max = Math.max(max, Long.parseLong(id.substring(prefix.length())));
                    } catch (NumberFormatException e) {
                        // an Id of another form does not count
                    }
                }
            }
        }
        return prefix + (max + 1);
    }

    /** A list's members, lowest Sort first. */
    private static List<JsonObject> members(JsonObject list) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : array(list, "Members")) {
            members.add(element.getAsJsonObject());
        }
        members.sort(Comparator.comparingInt(member -> member.get("Sort").getAsInt()));
        return members;
    }

    /** The first phone of a person, or the first mobile one when mobile is set; null if none. */
    private static JsonObject phone(JsonObject person, boolean mobile) {
        for (JsonElement element : array(person, "Phones")) {
            JsonObject phone = element.getAsJsonObject();
            if (!mobile || "MOBILE".equals(string(phone, "PTN"))) {
                return phone;
            }
        }
        return null;
    }

    /**
     * GetObjectContactsList: every list with all persons of the object, the members first
     * (Selected, in their order) and then the other persons (not Selected), with the numbers and
     * e-mail address the list shows.
     */
    private JsonElement getContactsList(StandInServer.Call call) {
        String object = server.objectRef(call);
        JsonArray answer = new JsonArray();
        for (JsonElement element : lists(object)) {
            JsonObject list = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("Id", string(list, "Id"));
            out.addProperty("Name", string(list, "Name"));
            out.addProperty("RotateDays", string(list, "RotateDays"));
            JsonArray entries = new JsonArray();
            List<String> taken = new ArrayList<>();
            int sort = 0;
            for (JsonObject member : members(list)) {
                JsonObject person = byId(persons(object), string(member, "Id"));
                if (person != null) {
                    entries.add(listEntry(person, member, true, sort++));
                    taken.add(string(person, "Id"));
                }
            }
            for (JsonElement other : persons(object)) {
                JsonObject person = other.getAsJsonObject();
                if (!taken.contains(string(person, "Id"))) {
                    entries.add(listEntry(person, null, false, sort++));
                }
            }
            out.add("ContactList", entries);
            answer.add(out);
        }
        return answer;
    }

    private static JsonObject listEntry(JsonObject person, JsonObject member, boolean selected, int sort) {
        JsonObject entry = new JsonObject();
        entry.addProperty("Type", "person");
        entry.addProperty("Id", string(person, "Id"));
        entry.addProperty("FirstName", string(person, "FirstName"));
        entry.addProperty("LastName", string(person, "LastName"));
        entry.addProperty("Email", member != null && flag(member, "Email"));
        entry.addProperty("Push", member != null && flag(member, "Push"));
        entry.addProperty("Sms", member != null && flag(member, "Sms"));
        entry.addProperty("Voice", member != null && flag(member, "Voice"));
        JsonObject sms = phone(person, true);
        entry.addProperty("PhoneSmsId", string(sms, "Id"));
        entry.addProperty("PhoneSmsNumber", string(sms, "Dial"));
        JsonObject voice = phone(person, false);
        entry.addProperty("PhoneVoiceId", string(voice, "Id"));
        entry.addProperty("PhoneVoiceNumber", string(voice, "Dial"));
        JsonArray emails = array(person, "Emails");
        JsonObject email = emails.size() > 0 ? emails.get(0).getAsJsonObject() : null;
        entry.addProperty("EmailAddressId", string(email, "Id"));
        entry.addProperty("EmailAddress", string(email, "Email"));
        entry.addProperty("PushEmail", string(email, "Email"));
        entry.addProperty("Selected", selected);
        entry.addProperty("WaitUntilNextContact", 0);
        entry.addProperty("Sort", sort);
        return entry;
    }

    /**
     * SetObjectContacts: each list sent gets as members its Selected entries in Sort order, with
     * their flags; names, numbers and e-mail addresses sent with an entry are stored on the person.
     */
    private JsonElement setContacts(StandInServer.Call call) {
        String object = server.objectRef(call);
        JsonArray sent = array(call.body, "ContactList");
        for (JsonElement element : sent) {
            JsonObject sentList = element.getAsJsonObject();
            if (byId(lists(object), string(sentList, "Id")) == null) {
                throw new StandInServer.Failure(404, "NotFound", "No such contact list: " + string(sentList, "Id"));
            }
            for (JsonElement entry : array(sentList, "ContactList")) {
                JsonObject contact = entry.getAsJsonObject();
                if (string(contact, "Id") != null && flag(contact, "Selected")) {
                    person(object, string(contact, "Id"));
                }
            }
        }
        for (JsonElement element : sent) {
            JsonObject sentList = element.getAsJsonObject();
            JsonObject list = byId(lists(object), string(sentList, "Id"));
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement entry : array(sentList, "ContactList")) {
                JsonObject contact = entry.getAsJsonObject();
                if (string(contact, "Id") != null && flag(contact, "Selected")) {
                    entries.add(contact);
                }
            }
            entries.sort(Comparator.comparingInt(contact -> contact.has("Sort") && !contact.get("Sort").isJsonNull()
                    ? contact.get("Sort").getAsInt() : Integer.MAX_VALUE));
            JsonArray members = new JsonArray();
            int sort = 0;
            for (JsonObject contact : entries) {
                JsonObject person = person(object, string(contact, "Id"));
                updatePerson(person, contact);
                JsonObject member = new JsonObject();
                member.addProperty("Id", string(person, "Id"));
                member.addProperty("Sort", sort++);
                member.addProperty("Push", flag(contact, "Push"));
                member.addProperty("Sms", flag(contact, "Sms"));
                member.addProperty("Voice", flag(contact, "Voice"));
                member.addProperty("Email", flag(contact, "Email"));
                members.add(member);
            }
            list.add("Members", members);
        }
        return Account.ok();
    }

    /** Copies the names, numbers and e-mail address a list entry carries onto its person. */
    private static void updatePerson(JsonObject person, JsonObject contact) {
        if (string(contact, "FirstName") != null) {
            person.addProperty("FirstName", string(contact, "FirstName"));
        }
        if (string(contact, "LastName") != null) {
            person.addProperty("LastName", string(contact, "LastName"));
        }
        setDial(byId(array(person, "Phones"), string(contact, "PhoneVoiceId")), string(contact, "PhoneVoiceNumber"));
        setDial(byId(array(person, "Phones"), string(contact, "PhoneSmsId")), string(contact, "PhoneSmsNumber"));
        JsonObject email = byId(array(person, "Emails"), string(contact, "EmailAddressId"));
        if (email != null && string(contact, "EmailAddress") != null) {
            email.addProperty("Email", string(contact, "EmailAddress"));
        }
    }

    private static void setDial(JsonObject phone, String dial) {
        if (phone != null && dial != null) {
            phone.addProperty("Dial", dial);
        }
    }

    /**
     * GetObjectContactListsWithOptions: the lists with their members (in order) and all persons of
     * the object; Phones and Emails are filled when Options names them, and are never missing.
     */
    private JsonElement getListsWithOptions(StandInServer.Call call) {
        String object = server.objectRef(call);
        String options = call.query.get("Options");
        JsonArray contactLists = new JsonArray();
        for (JsonElement element : lists(object)) {
            JsonObject list = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("Id", string(list, "Id"));
            out.addProperty("Name", string(list, "Name"));
            out.addProperty("Main", flag(list, "Main"));
            out.addProperty("RotateDays", string(list, "RotateDays"));
            JsonArray entries = new JsonArray();
            for (JsonObject member : members(list)) {
                JsonObject person = byId(persons(object), string(member, "Id"));
                if (person == null) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("Type", "person");
                entry.addProperty("Id", string(person, "Id"));
                entry.addProperty("FirstName", string(person, "FirstName"));
                entry.addProperty("LastName", string(person, "LastName"));
                entry.addProperty("Selected", true);
                entry.addProperty("Sort", member.get("Sort").getAsInt());
                entry.addProperty("Email", flag(member, "Email"));
                entry.addProperty("Push", flag(member, "Push"));
                entry.addProperty("Sms", flag(member, "Sms"));
                entry.addProperty("Voice", flag(member, "Voice"));
                entries.add(entry);
            }
            out.add("ContactList", entries);
            contactLists.add(out);
        }
        JsonArray contacts = new JsonArray();
        for (JsonElement element : persons(object)) {
            contacts.add(member(element.getAsJsonObject(), options));
        }
        JsonObject answer = new JsonObject();
        answer.add("ContactLists", contactLists);
        answer.add("Contacts", contacts);
        return answer;
    }

    /** A copy of a contact member with Phones and Emails only when Options names them. */
    private static JsonObject member(JsonObject person, String options) {
        JsonObject copy = person.deepCopy();
        copy.remove("InvitedEmail");
        copy.remove("InvitedName");
        String wanted = options != null ? options : "";
        if (!wanted.contains("phones")) {
            copy.add("Phones", new JsonArray());
        } else if (!copy.has("Phones")) {
            copy.add("Phones", new JsonArray());
        }
        if (!wanted.contains("emails")) {
            copy.add("Emails", new JsonArray());
        } else if (!copy.has("Emails")) {
            copy.add("Emails", new JsonArray());
        }
        return copy;
    }

    /** The logged-in user's own contact member, after checking AuthType is one of their groups. */
    private JsonObject ownMember(StandInServer.Call call) {
        JsonObject user = call.user();
        String email = user.get("Email").getAsString();
        String authType = StandInServer.param(call, "AuthType");
        boolean allowed = false;
        for (JsonElement entry : server.list("groups")) {
            JsonObject group = entry.getAsJsonObject();
            if (group.get("Type").getAsString().equals(authType) && StandInServer.contains(group.getAsJsonArray("Users"), email)) {
                allowed = true;
            }
        }
        if (!allowed) {
            throw new StandInServer.Failure(403, "NoAuthorization", "You have no access with this authentication type.");
        }
        if (!user.has("ContactMember")) {
            JsonObject member = new JsonObject();
            member.addProperty("Id", "U-" + email);
            member.addProperty("Type", "user");
            member.addProperty("FirstName", "");
            member.addProperty("LastName", email);
            member.add("Phones", new JsonArray());
            member.add("Emails", new JsonArray());
            user.add("ContactMember", member);
        }
        return user.getAsJsonObject("ContactMember");
    }

    /**
     * GetObjectContactMembers: ContactType user gives the logged-in user's own contact member;
     * ContactType person gives the persons of the object (only the one with ContactId if given).
     */
    private JsonElement getMembers(StandInServer.Call call) {
        String contactType = call.query.get("ContactType");
        String options = call.query.get("Options");
        if (options == null) {
            options = "phones,emails";
        }
        JsonArray answer = new JsonArray();
        if ("user".equals(contactType)) {
            answer.add(member(ownMember(call), options));
            return answer;
        }
        if (!"person".equals(contactType)) {
            throw new StandInServer.Failure(400, "BadRequest", "Unknown contact type: " + contactType);
        }
        String object = server.objectRef(call);
        String contactId = call.query.get("ContactId");
        for (JsonElement element : persons(object)) {
            JsonObject person = element.getAsJsonObject();
            if (contactId == null || contactId.equals(string(person, "Id"))) {
                answer.add(member(person, options));
            }
        }
        return answer;
    }

    /**
     * SetObjectContactMember: Act C adds a person, U changes one, D deletes one (also from the lists
     * and its holidays). Without a Reference it is the user's own contact member (U only). The
     * phone actions of Details.Phones are applied to the member.
     */
    private JsonElement setMember(StandInServer.Call call) {
        String act = call.string("Act");
        String id = call.string("Id");
        if (call.string("Reference") == null) {
            JsonObject own = ownMember(call);
            if (!"U".equals(act) || !string(own, "Id").equals(id)) {
                throw new StandInServer.Failure(400, "BadRequest", "Only your own contact details can be changed here.");
            }
            applyMember(own, call.body, new ArrayList<>());
            return Account.ok();
        }
        String object = server.objectRef(call);
        JsonArray persons = persons(object);
        if ("C".equals(act)) {
            JsonObject person = new JsonObject();
            List<JsonArray> all = new ArrayList<>();
            all.add(persons);
            person.addProperty("Id", nextId(object + "-P", all));
            person.addProperty("Type", "person");
            person.add("Phones", new JsonArray());
            person.add("Emails", new JsonArray());
            applyMember(person, call.body, allPhones(persons));
            persons.add(person);
        } else if ("U".equals(act)) {
            applyMember(person(object, id), call.body, allPhones(persons));
        } else if ("D".equals(act)) {
            persons.remove(person(object, id));
            for (JsonElement element : lists(object)) {
                JsonArray members = array(element.getAsJsonObject(), "Members");
                JsonObject member = byId(members, id);
                if (member != null) {
                    members.remove(member);
                }
            }
            server.entry("contactHolidays", object, false).getAsJsonObject().remove(id);
        } else {
            throw new StandInServer.Failure(400, "BadRequest", "Unknown action: " + act);
        }
        return Account.ok();
    }

    private static List<JsonArray> allPhones(JsonArray persons) {
        List<JsonArray> phones = new ArrayList<>();
        for (JsonElement element : persons) {
            phones.add(array(element.getAsJsonObject(), "Phones"));
        }
        return phones;
    }

    /** Stores the names and role sent, then runs the phone actions (C adds, U changes, D removes). */
    private static void applyMember(JsonObject member, JsonObject body, List<JsonArray> phoneIds) {
        for (String key : new String[]{"FirstName", "Middle", "Surname", "LastName", "RI"}) {
            if (string(body, key) != null) {
                member.addProperty(key, string(body, key));
            }
        }
        if (!member.has("Phones") || !member.get("Phones").isJsonArray()) {
            member.add("Phones", new JsonArray());
        }
        JsonArray phones = member.getAsJsonArray("Phones");
        phoneIds.add(phones);
        JsonObject details = body.has("Details") && body.get("Details").isJsonObject() ? body.getAsJsonObject("Details") : new JsonObject();
        for (JsonElement element : array(details, "Phones")) {
            JsonObject action = element.getAsJsonObject();
            String phoneAction = string(action, "Action");
            if ("C".equals(phoneAction)) {
                JsonObject phone = new JsonObject();
                phone.addProperty("Id", nextId(string(member, "Id") + "-T", phoneIds));
                phone.addProperty("Dial", string(action, "Dial"));
                phone.addProperty("Description", string(action, "Description"));
                phone.addProperty("PTN", "MOBILE");
                phone.addProperty("ContactType", string(member, "Type"));
                phones.add(phone);
            } else {
                JsonObject phone = byId(phones, string(action, "Id"));
                if (phone == null) {
                    throw new StandInServer.Failure(404, "NotFound", "No such phone: " + string(action, "Id"));
                }
                if ("U".equals(phoneAction)) {
                    phone.addProperty("Dial", string(action, "Dial"));
                    if (string(action, "Description") != null) {
                        phone.addProperty("Description", string(action, "Description"));
                    }
                } else if ("D".equals(phoneAction)) {
                    phones.remove(phone);
                } else {
                    throw new StandInServer.Failure(400, "BadRequest", "Unknown phone action: " + phoneAction);
                }
            }
        }
    }

    /**
     * SetObjectContactHolidayInfos: the person's holidays become the ones sent; a holiday without
     * an Id gets a new one. An end before the start is refused.
     */
    private JsonElement setHolidays(StandInServer.Call call) {
        String object = server.objectRef(call);
        String personId = call.string("PersonId");
        person(object, personId);
        JsonArray current = holidays(object, personId);
        List<JsonArray> ids = new ArrayList<>();
        ids.add(current);
        JsonArray sent = array(call.body, "HolidayInfos");
        JsonArray result = new JsonArray();
        ids.add(result);
        for (JsonElement element : sent) {
            JsonObject holiday = element.getAsJsonObject();
            long start = holiday.get("StartTime").getAsLong();
            long end = holiday.get("EndTime").getAsLong();
            if (end < start) {
                throw new StandInServer.Failure(400, "ValidationError", "An absence cannot end before it starts.");
            }
        }
        for (JsonElement element : sent) {
            JsonObject holiday = element.getAsJsonObject();
            JsonObject stored = new JsonObject();
            String id = string(holiday, "Id");
            stored.addProperty("Id", id != null ? id : nextId(personId + "-H", ids));
            stored.addProperty("StartTime", holiday.get("StartTime").getAsLong());
            stored.addProperty("EndTime", holiday.get("EndTime").getAsLong());
            result.add(stored);
        }
        server.entry("contactHolidays", object, false).getAsJsonObject().add(personId, result);
        return Account.ok();
    }

    /** InviteObjectContactMember: marks the person invited at the given e-mail address. */
    private JsonElement invite(StandInServer.Call call) {
        String object = server.objectRef(call);
        JsonObject person = person(object, call.string("ContactId"));
        String email = call.string("ContactEmail");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StandInServer.Failure(400, "ValidationError", "Enter a valid e-mail address.");
        }
        person.addProperty("IS", "invited");
        person.addProperty("InvitedEmail", email);
        person.addProperty("InvitedName", call.string("ContactName"));
        return Account.ok();
    }

    /** InviteObjectContactMemberRevoke: withdraws the person's open invitation. */
    private JsonElement revokeInvite(StandInServer.Call call) {
        String object = server.objectRef(call);
        JsonObject person = person(object, call.string("ContactId"));
        if (string(person, "IS") == null) {
            throw new StandInServer.Failure(400, "NotInvited", "This contact has not been invited.");
        }
        person.remove("IS");
        person.remove("InvitedEmail");
        person.remove("InvitedName");
        return Account.ok();
    }
}
