/*
 * Callback that receives a request of type T.
 */
package app.request;

public interface ResultListener<T extends ApiRequest> {

  void receive(T object);
}
