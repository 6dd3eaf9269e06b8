package app.json;

import app.codec.TypedObjectEncoder;
import app.codec.TypedValueEncoder;
import app.codec.ValueEncoderContext;
import app.query.TypedBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registry of the object and value encoders used for JSON encoding.
 */
public final class JsonDataEncoderBuilder implements TypedBuilder {

    /**
     * Writes a Date as a UTC timestamp with milliseconds. For example, epoch 0 becomes
     * "1970-01-01T00:00:00.000Z".
     */
    public static final class DateEncoder implements TypedValueEncoder {

        /**
         * Locale.US keeps the digits ASCII on any device locale. The literal 'Z' is correct only
         * because the zone is set to UTC below.
         */
        public static final SimpleDateFormat DATE_FORMAT =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object o, Object valueContext) throws IOException {
            Date date = (Date) o;
            String formatted;
            synchronized (DATE_FORMAT) {
                formatted = DATE_FORMAT.format(date);
            }
            ((ValueEncoderContext) valueContext).writeString(formatted);
        }
    }

    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    /** A map from a java class to its object encoder provider. */
    public final HashMap objectEncoders;

    /** A map from a java class to its value encoder. */
    public final HashMap valueEncoders;

    /** The encoder to use if no other encoders are found. */
    public MultiEncoder fallbackEncoder = MultiEncoder.THROWING;

    public boolean ignoreNullValues = false;

    /**
     * String, Boolean and Date get value encoders up front. Registering an object encoder for one
     * of these classes removes its value encoder.
     */
    public JsonDataEncoderBuilder() {
        objectEncoders = new HashMap();
        valueEncoders = new HashMap();
        registerValueEncoder(String.class, PrimitiveEncoder.STRING);
        registerValueEncoder(Boolean.class, PrimitiveEncoder.BOOLEAN);
        registerValueEncoder(Date.class, DATE_ENCODER);
    }

    /** Registers an {@link TypedObjectEncoder} to handle the passed in class type. */
    @Override
    public TypedBuilder registerHandler(Class register, TypedObjectEncoder dataObjectEncoderProvider) {
        // Ensure only one encoder slot is occupied.
        objectEncoders.put(register, dataObjectEncoderProvider);
        // JsonValueWriter checks object encoders before value encoders, so a class left in both
        // maps would never reach its value encoder.
        valueEncoders.remove(register);
        return this;
    }

    /** Registers an {@link app.codec.TypedValueEncoder} to handle the passed in class type. */
    public <T> JsonDataEncoderBuilder registerValueEncoder(
            Class<T> register, TypedValueEncoder<? super T> valueEncoder) {
        valueEncoders.put(register, valueEncoder);
        objectEncoders.remove(register);
        return this;
    }
}
