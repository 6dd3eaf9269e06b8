package app.json;

import app.codec.ObjectEncoderContext;
import app.codec.TypedObjectEncoder;
import app.encoding.EncodingDefaults;
import app.encoding.MapEntryFields;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

/**
 * Object encoder whose behavior is selected by {@link #kind}.
 */
public final class MultiEncoder implements TypedObjectEncoder {

    /** Encoder that throws, for use as fallback. */
    public static final MultiEncoder THROWING = new MultiEncoder(0);

    /** Encoder for encoding Map entries into the schema defined in {@link MapEntryFields}. */
    public static final MultiEncoder ENTRY = new MultiEncoder(1);

    /** Encoder that throws for any object it is given. */
    public static final MultiEncoder FALLBACK = new MultiEncoder(2);

    /** 0 throws, 1 encodes map entries, any other value throws. */
    public final int kind;

    /**
     * kind is fixed at construction and checked on every encode call, so any value other than 0 or
     * 1 takes the throwing default branch.
     */
    public MultiEncoder(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void encode(Object o, Object objectContext) throws IOException {
        // Kind 0 and every kind except 1 throw EncodingException naming the runtime class. A null
        // object throws NullPointerException instead, because getClass is called on it.
        switch (kind) {
            case 0: // THROWING
                throw new EncodingException(
                        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
            case 1: // ENTRY
                // Unchecked cast: an object that is not a Map.Entry fails here with
                // ClassCastException. The key is written before the value.
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) o;
                ObjectEncoderContext ctx = (ObjectEncoderContext) objectContext;
                ctx.add(MapEntryFields.KEY, entry.getKey());
                ctx.add(MapEntryFields.VALUE, entry.getValue());
                break;
            default: // FALLBACK
                MultiEncoder fallbackEncoder =
                        EncodingDefaults.EncodingDefaultsHolder.fallback;
                throw new EncodingException(
                        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
        }
    }
}
