/*
 * Streams Java values as JSON through Android's JsonWriter, acting both as the object context that
 * encoders add named fields to and as the value context they write bare scalars to. encodeField
 * writes a name and hands the value to encodeValue. encodeValue first tries built-in handling by
 * shape, then a registered object encoder, then a value encoder, then enum names, then the
 * fallback encoder. Output from object and fallback encoders is wrapped in braces; output from
 * value encoders is not. Writes are guarded by checkOpen, which refuses a context whose open flag
 * is false.
 */
package app.json;

import app.codec.FieldDescriptor;
import app.codec.ObjectEncoder;
import app.codec.ObjectEncoderContext;
import app.codec.TypedObjectEncoder;
import app.codec.TypedValueEncoder;
import app.codec.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {

    public final JsonWriter writer;
    /**
     * Looked up by the value's exact runtime class, so an encoder registered for a superclass or
     * interface is not used for a subclass instance.
     */
    public final Map<Class<?>, TypedObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, TypedValueEncoder<?>> valueEncoders;
    public final TypedObjectEncoder<Object> fallbackEncoder;
    /**
     * When true, null fields are dropped together with their names; when false they are written as
     * name: null. Null array or collection elements are written as null either way.
     */
    public final boolean ignoreNullValues;

    // True while this context may still be written to.
    public boolean open;

    public JsonValueWriter(
            Writer out,
            Map<Class<?>, TypedObjectEncoder<?>> objectEncoders,
            Map<Class<?>, TypedValueEncoder<?>> valueEncoders,
            TypedObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues) {
        open = true;
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Writes an object to the data stream. */
    @Override
    public ObjectEncoderContext add(FieldDescriptor name, Object object) throws IOException {
        return encodeField(name.name, object);
    }

    /**
     * Write an String to the data stream.
     *
     * <p>Can be called directly from a {@code TypedValueEncoder}.
     */
    @Override
    public ValueEncoderContext writeString(String s) throws IOException {
        checkOpen();
        writer.value(s);
        return this;
    }

    /**
     * Write an Boolean to the data stream.
     *
     * <p>Can be called directly from a {@code TypedValueEncoder}.
     */
    @Override
    public ValueEncoderContext writeBoolean(boolean b) throws IOException {
        checkOpen();
        writer.value(b);
        return this;
    }

    /** Write an {@code int} field to the data stream. */
    @Override
    public ObjectEncoderContext addInt(FieldDescriptor name, int value) throws IOException {
        // Primitive fields are written directly, skipping encodeValue and its encoder lookup.
        String fieldName = name.name;
        checkOpen();
        writer.name(fieldName);
        checkOpen();
        writer.value(value);
        return this;
    }

    /** Write an {@code long} field to the data stream. */
    @Override
    public ObjectEncoderContext addLong(FieldDescriptor name, long value) throws IOException {
        String fieldName = name.name;
        checkOpen();
        writer.name(fieldName);
        checkOpen();
        writer.value(value);
        return this;
    }

    /** Write an Object value to the data stream. */
    @SuppressWarnings("unchecked") // raw encoder calls
    public JsonValueWriter encodeValue(Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return this;
        }
        // Numbers are written before any registry lookup, so an encoder registered for a Number
        // class is never consulted.
        if (obj instanceof Number) {
            writer.value((Number) obj);
            return this;
        }
        Class<?> clazz = obj.getClass();
        if (clazz.isArray()) {
            // A byte array becomes one Base64 string without line wrapping, e.g. {1, 2, 3} gives
            // "AQID"; other arrays become JSON arrays.
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkOpen();
                String encoded = Base64.encodeToString(bytes, Base64.NO_WRAP);
                writer.value(encoded);
            } else {
                writer.beginArray();
                if (obj instanceof int[]) {
                    for (int x: (int[]) obj) {
                        writer.value(x);
                    }
                } else if (obj instanceof long[]) {
                    for (long x: (long[]) obj) {
                        checkOpen();
                        writer.value(x);
                    }
                } else if (obj instanceof double[]) {
                    for (double x: (double[]) obj) {
                        writer.value(x);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean x: (boolean[]) obj) {
                        writer.value(x);
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed and object elements go back through encodeValue, so each element,
                    // including null, gets the full dispatch.
                    for (Number x: (Number[]) obj) {
                        encodeValue(x);
                    }
                } else {
                    for (Object x: (Object[]) obj) {
                        encodeValue(x);
                    }
                }
                writer.endArray();
            }
            return this;
        }
        if (obj instanceof Collection) {
            Collection<?> c = (Collection<?>) obj;
            writer.beginArray();
            for (Object i : c) {
                encodeValue(i);
            }
            writer.endArray();
            return this;
        }
        // Map values go through encodeField, so ignoreNullValues also drops null entries; a key
        // that is not a String fails the cast and is reported as an EncodingException naming the
        // key and its type.
        if (obj instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) obj;
            writer.beginObject();
            for (Map.Entry<?, ?> entry : m.entrySet()) {
                Object k = entry.getKey();
                try {
                    encodeField((String) k, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s"
                                            + " instead.",
                                    k, k.getClass()),
                            e);
                }
            }
            writer.endObject();
            return this;
        }
        // The encoder writes fields through add, addInt and addLong on this context, inside the
        // braces opened here.
        ObjectEncoder objectEncoder =
                (TypedObjectEncoder<?>) objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(obj, this);
            writer.endObject();
            return this;
        }
        // A value encoder writes a single bare value with no braces, through writeString or
        // writeBoolean.
        ObjectEncoder valueEncoder = (TypedValueEncoder<?>) valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // Enums fall back to their constant name only when no encoder is registered for their
        // class.
        if (obj instanceof Enum) {
            String name = ((Enum<?>) obj).name();
            checkOpen();
            writer.value(name);
            return this;
        }
        // Last resort: the fallback's output is wrapped in braces; MultiEncoder.THROWING, for
        // instance, throws EncodingException instead.
        ObjectEncoder fallbackEncoder = this.fallbackEncoder;
        writer.beginObject();
        fallbackEncoder.encode(obj, this);
        writer.endObject();
        return this;
    }

    /** Write a key/value pair to the stream. */
    public JsonValueWriter encodeField(String name, Object obj) throws IOException {
        if (ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            checkOpen();
            writer.name(name);
            return encodeValue(obj);
        }
        // The name is written before the null check, so the key is kept with a null value.
        checkOpen();
        writer.name(name);
        if (obj == null) {
            writer.nullValue();
            return this;
        }
        return encodeValue(obj);
    }

    /**
     * Checks whether this context is open. If it's not, throws an exception.
     */
    public void checkOpen() throws IOException {
        // Throws the unchecked IllegalStateException even though the method declares IOException.
        if (!open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
