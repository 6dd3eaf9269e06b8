package app.codec;

import java.io.IOException;

/**
 * Encodes values of type {@code TValue} into a context of type {@code TContext}.
 *
 */
public interface ObjectEncoder<TValue, TContext> {

    /**
     * Encodes the given value into the specified context.
     *
     * @param value   value to encode.
     * @param context context to use for encoding the value.
     *
     * @throws IOException when it is impossible to encode the given value.
     */
    void encode(TValue value, TContext context) throws IOException;

}
