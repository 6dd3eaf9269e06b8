package app.codec;

import java.io.IOException;

/**
 * The context an {@link TypedObjectEncoder} writes an object's fields into.
 */
public interface ObjectEncoderContext {

    /**
     * Each add returns a context, so calls can be chained. A failure of the output is thrown as
     * IOException.
     */
    ObjectEncoderContext add(FieldDescriptor name, Object object) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor name, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor name, long value) throws IOException;
}
