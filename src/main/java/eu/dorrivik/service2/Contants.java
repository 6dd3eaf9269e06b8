/*
 * Groups the enums used as wire values by the REST client. The string-backed ones carry
 * @SerializedName, so Gson writes and reads their text. Each of them pairs toString, which returns
 * that text, with a case-sensitive equalsName and a case-insensitive fromString that scans
 * values() and returns null for null or unmatched input. The two number enums hold an integer code
 * instead and offer only toString.
 */
package eu.dorrivik.service2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contants {
    public enum APP_TYPE {
        @Expose @SerializedName("client") CLIENT("client"),
        @Expose @SerializedName("installer") INSTALLER("installer");

        private final String name;
        APP_TYPE(String s) {
            name = s;
        }

        /**
         * Exact match: equalsName("client") is true but equalsName("Client") is false, and null is
         * always false.
         */
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
        /**
         * Case-insensitive: fromString("INSTALLER") returns INSTALLER, while "admin" or null
         * returns null.
         */
        public static APP_TYPE fromString(String value) {
            if (value != null) {
                for (APP_TYPE b : APP_TYPE.values()) {
                    if (value.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
    }
    /**
     * Long action names; ACTION_SHORT holds the short codes.
     */
    public enum ACTION {
        @Expose @SerializedName("create") CREATE("create"),
        @Expose @SerializedName("update") UPDATE("update"),
        @Expose @SerializedName("delete") DELETE("delete");
        private final String name;

        ACTION(String s) {
            name = s;
        }

        /**
         * Compares against the lowercase text with no case folding.
         */
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

        public static ACTION fromString(String value) {
            if (value != null) {
                for (ACTION b : ACTION.values()) {
                    if (value.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
    }
    /**
     * Short codes for the same actions plus extra ones; fromString matches on the constructor
     * text, so "ga" gives ADD_GROUP_TO_OBJECT.
     */
    public enum ACTION_SHORT {
        @Expose @SerializedName("C") CREATE("C"),
        @Expose @SerializedName("U") UPDATE("U"),
        @Expose @SerializedName("D") DELETE("D"),
        @Expose @SerializedName("A") ADD_TO_OBJECT("A"),
        @Expose @SerializedName("GA") ADD_GROUP_TO_OBJECT("GA"),
        @Expose @SerializedName("GA") CGA("CGA"),
        @Expose @SerializedName("S") SKIP_INFO("S");
        private final String name;

        ACTION_SHORT(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

        /**
         * Returns the first constant in declaration order whose text matches, so lookup order
         * follows the list above.
         */
        public static ACTION_SHORT fromString(String value) {
            if (value != null) {
                for (ACTION_SHORT b : ACTION_SHORT.values()) {
                    if (value.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
    }
    public enum CONTACT_TYPE {
        @Expose @SerializedName("person") PERSON("person"), @Expose @SerializedName("user") USER("user");

        private final String name;

        CONTACT_TYPE(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
        /**
         * Same lookup rule as the other enums: "Person" maps to PERSON.
         */
        public static CONTACT_TYPE fromString(String value) {
            if (value != null) {
                for (CONTACT_TYPE b : CONTACT_TYPE.values()) {
                    if (value.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
    }
    /**
     * ALL, CLIENT and STAFF serialize as their lowercase text.
     */
    public enum PHONE_TYPE {
        @Expose @SerializedName("all") ALL("all"), @Expose @SerializedName("client") CLIENT("client"), @Expose @SerializedName("staff") STAFF("staff");
        private final String name;

        PHONE_TYPE(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
        public static PHONE_TYPE fromString(String value) {
            if (value != null) {
                for (PHONE_TYPE b : PHONE_TYPE.values()) {
                    if (value.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
    }

    public enum PHONE_TYPE_NUMBER {
        TELEPHONE(1), FAX(2), MOBILE(3), DIGIT(4), DEFAULT(5), SCRIPT(7), OLD(10);
        private final int name;

        PHONE_TYPE_NUMBER(int s) {
            name = s;
        }

        /**
         * Returns the code as decimal text, so MOBILE gives "3" and SCRIPT gives "7".
         */
        public String toString() {
            return String.valueOf(name);
        }
    }
    public enum ADDRESS_TYPE_NUMBER {
        ESTABLISHMENT(1), POSTAL(2), INVOICE(3), EMAIL(4);
        private final int name;

        ADDRESS_TYPE_NUMBER(int s) {
            name = s;
        }

        /**
         * Same decimal form, so INVOICE gives "3".
         */
        public String toString() {
            return String.valueOf(name);
        }
    }
    /**
     * FORWARD, BACKWARD and SESSION serialize as their lowercase names.
     */
    public enum LOG_DIRECTION {
        @Expose
        @SerializedName("forward")
        FORWARD("forward"),

        @Expose
        @SerializedName("backward")
        BACKWARD("backward"),

        @Expose
        @SerializedName("session")
        SESSION("session");

        private final String name;

        LOG_DIRECTION(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

        /**
         * Returns null rather than throwing on unknown input, unlike valueOf.
         */
        public static LOG_DIRECTION fromString(String value) {
            if (value != null) {
                for (LOG_DIRECTION b : LOG_DIRECTION.values()) {
                    if (value.equalsIgnoreCase(b.toString())) {
                        return b;
                    }
                }
            }
            return null;
        }
    }
}
