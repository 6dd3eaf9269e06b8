/*
 * Yes-or-no check applied to a request of type T.
 */
package app.request;

public interface ResultPredicate<T extends ApiRequest> {

  boolean test(T object);
}
