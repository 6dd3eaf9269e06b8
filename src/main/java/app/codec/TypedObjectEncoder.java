package app.codec;

/**
 * An {@link ObjectEncoder} specialized in encoding an object of specific type into the given
 * {@link ObjectEncoderContext}.
 *
 */
public interface TypedObjectEncoder<T> extends ObjectEncoder<T, ObjectEncoderContext> {}
