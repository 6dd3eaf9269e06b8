package app.codec;

import java.io.IOException;

/**
 * The context a {@link TypedValueEncoder} writes a single value into.
 */
public interface ValueEncoderContext {

    /**
     * Returns a context so writes can be chained. Output failures are thrown as IOException.
     */
    ValueEncoderContext writeString(String s) throws IOException;

    ValueEncoderContext writeBoolean(boolean b) throws IOException;
}
