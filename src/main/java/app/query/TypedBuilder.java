/*
 * Declares a self-typed builder that registers an encoder per class and returns the concrete
 * builder type.
 */
package app.query;

import app.codec.TypedObjectEncoder;

public interface TypedBuilder<T extends TypedBuilder<T>>
{
    <U> T registerHandler(Class<U> clazz, TypedObjectEncoder<? super U> encoder);
}
