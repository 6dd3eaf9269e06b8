package app.codec;

/**
 * An {@link ObjectEncoder} specialized in encoding an object of specific type into the given
 * context {@link ValueEncoderContext}.
 *
 */
public interface TypedValueEncoder<T> extends ObjectEncoder<T, ValueEncoderContext> {}
