package app.codec;

/**
 * An {@link ObjectEncoder} specialized in encoding an object of specific type into the given
 * {@link ServiceClient}.
 *
 */
public interface TypedObjectEncoder<T> extends ObjectEncoder<T, ServiceClient> {}
