/*
 * Declares the client operations callers use: getting the AppRest service, setting the Gson
 * converter and auth listener, managing default headers, reaching the dispatcher and turning an
 * error response into a typed result.
 */
package eu.dorrivik.service2;

import com.google.gson.Gson;

import eu.dorrivik.service2.response.AppRestBaseResult;

import okhttp3.Dispatcher;

import retrofit2.Response;

public interface IAppRestService {
    AppRest getService(boolean isBackground) throws NoConfigException;
    AppRest getService() throws NoConfigException;
    void setGsonConverter(Gson gson);
    void setOnAuthenticateListener(OnAuthenticateListener listener);
    Dispatcher getDispatcher();
    void addHeader(String headerKey, String headerValue);
    void clearHeaders();
    void removeHeader(String headerKey);
    <T extends AppRestBaseResult> T getErrorResult(Class<T> errorClass, Response response);

}
