package app.encoding;

import app.codec.FieldDescriptor;

/**
 * The schema a Map entry is encoded in: its key, then its value.
 */
public final class MapEntryFields {

    /**
     * These names are part of the encoded form, so renaming them changes the output.
     */
    public static final FieldDescriptor KEY = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");
}
