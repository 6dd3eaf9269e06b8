/*
 * Turns an object of request type T into another ApiRequest.
 */
package app.request;

public interface RequestFactory<T extends ApiRequest> {
  ApiRequest createRequest(T object);
}
