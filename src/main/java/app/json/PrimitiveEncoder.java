/*
 * Writes a String or a Boolean as one JSON scalar through a ValueEncoderContext; kind 0 (STRING)
 * uses writeString, and every other kind, such as BOOLEAN, uses writeBoolean.
 */
package app.json;

import app.codec.TypedValueEncoder;
import app.codec.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveEncoder implements TypedValueEncoder {

    public static final PrimitiveEncoder STRING = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder BOOLEAN = new PrimitiveEncoder(1);

    /** 0 encodes strings, any other value encodes booleans. */
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object o, Object valueContext) throws IOException {
        switch (kind) {
            case 0: // STRING
                String s = (String) o;
                ((ValueEncoderContext) valueContext).writeString(s);
                break;
            default: // BOOLEAN
                // The Boolean is unboxed for writeBoolean, so a null value throws
                // NullPointerException and a non-Boolean throws ClassCastException.
                Boolean b = (Boolean) o;
                ((ValueEncoderContext) valueContext).writeBoolean(b);
                break;
        }
    }
}
