/*
 * Acts as the front of the REST client. It keeps the current AppRestConfig, a ServiceGenerator
 * that owns the HTTP client, dispatcher and cookie manager, and a lazily created AppRest instance
 * that is cached until setConfig swaps the config and generator. Credentials for automatic
 * re-login come from an OnAuthenticateListener, which AppRestAuthenticator reads through getEmail
 * and getPassword. Header calls go to the config, cookie calls go to the generator's cookie store,
 * and error bodies become result objects through the generator, with a reflective fallback.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import eu.dorrivik.service2.response.AppRestBaseResult;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Response;

public class AppRestService implements IAppRestService {
    private static final String PARAM_HEADERS = "param_headers";
    private ServiceGenerator mGenerator;
    private OnAuthenticateListener mListener;
    private AppRestConfig mConfig;
    /**
     * Created on the first getService call and reused; setConfig clears it so the next call builds
     * one from the new generator.
     */
    private AppRest service;

    /**
     * Leaves config and generator null, so setConfig must run before any call that reaches them.
     */
    public AppRestService(Context context) {

    }

    public AppRestService(Context context, AppRestConfig appRestConfig, boolean isBackground) {
        mConfig = appRestConfig;

        mGenerator = new ServiceGenerator(this, context, isBackground);
    }

    public AppRestService(Context context, AppRestConfig appRestConfig, CookieStore store, boolean isBackground) {
        mConfig = appRestConfig;

        mGenerator = new ServiceGenerator(this, context, store, isBackground);
    }

    @Override
    public void addHeader(String key, String value) {
        getConfig().addHeader(key, value);
    }

    @Override
    public void clearHeaders() {
        getConfig().clearHeaders();
    }
    @Override
    public void removeHeader(String headerKey) {
        getConfig().removeHeader(headerKey);
    }

    /**
     * Returns the first cookie whose name matches ignoring case, in HttpCookie's string form
     * rather than the bare value. A null name, no match or any exception while reading the store
     * all yield an empty string.
     */
    public String getCookieByName(String cookieName) {
        String cookieValue = "";
        if (cookieName == null)
            return cookieValue;
        try {
            List<HttpCookie> cookies = getCookieManager().getCookieStore().getCookies();
            for (HttpCookie c : cookies) {
                if (c.getName().equalsIgnoreCase(cookieName)) {
                    cookieValue = c.toString();
                    break;
                }
            }
        } catch (Exception ex) {

        }
        return cookieValue;
    }

    public CookieManager getCookieManager() {
        return mGenerator.getCookieManager();
    }

    public String getAuthCookieValue() {
        return getCookieByName(".ASPXAUTH");
    }
    public List<HttpCookie> getCookies() {
        return getCookieManager().getCookieStore().getCookies();
    }
    public void setCookie(URI u, HttpCookie cookie) {
        CookieManager cm = getCookieManager();
        cm.getCookieStore().add(u, cookie);
    }

    public AppRestConfig getConfig() {
        return mConfig;
    }

    @Override
    public <T extends AppRestBaseResult> T getErrorResult (Class<T> errorClass, Response response) {
            // A null parse result or an IOException or RuntimeException all fall back to
            // getFailedResult, which itself returns null when the class lacks a Throwable
            // constructor.
            try {
                AppRestBaseResult error = mGenerator.getErrorResult(errorClass, response);
                if (error == null) {
                    return getFailedResult(errorClass, response, new Exception("Failed to parse body response to error"));
                } else {
                    return (T) error;
                }
            } catch (IOException | RuntimeException e) {
                return getFailedResult(errorClass, response, e);
            }
    }

    /**
     * An error body that can't be read gives the result class's (Throwable) form, with the HTTP
     * status as its code.
     */
    private <T extends AppRestBaseResult> T getFailedResult(Class<T> errorClass, Response response, Exception e) {
        try {
            T result = errorClass.getConstructor(Throwable.class).newInstance(e);
            result.setCode(response.code());
            return result;
        } catch (ReflectiveOperationException e2) {
            return null;
        }
    }

    public void setConfig(Context context, AppRestConfig newConfig, CookieStore store, boolean isBackground) {
        mConfig = newConfig;
        this.service = null;
        mGenerator = new ServiceGenerator(this, context, store, isBackground);
    }
    /**
     * Shares the same cached instance as the no-argument overload.
     */
    public AppRest getService(boolean isBackground) throws NoConfigException {

        if (service == null) {
            service = mGenerator.createService(AppRest.class);
        }
        return service;
    }

    @Override
    public AppRest getService() throws NoConfigException {
        if (service == null) {
            service = mGenerator.createService(AppRest.class);
        }
        return service;
    }

    @Override
    public void setGsonConverter(Gson gson) {
        // Calls a static method on ServiceGenerator, not on the instance held in mGenerator.
        ServiceGenerator.addGsonConverterFactory(gson);
    }

    @Override
    public void setOnAuthenticateListener(OnAuthenticateListener listener) {
        this.mListener = listener;
    }

    public String getEmail() {
        // Null when no listener is set, which makes the authenticator skip the login.
        return mListener != null ? mListener.getEmail() : null;
    }

    public String getPassword() {
        return mListener != null? mListener.getPassword() : null;
    }

    public OkHttpClient getClient() {
        return mGenerator.getClient();
    }

    public Dispatcher getDispatcher() {
        return mGenerator.getDispatcher();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        // Saves the live header map under PARAM_HEADERS; HashMap is Serializable, so it fits the
        // Bundle.
        outState.putSerializable(PARAM_HEADERS, getConfig().getHeaders());
    }

    @SuppressWarnings("unchecked")
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Reads back the map stored by onSaveInstanceState and replaces the current headers with
        // it.
        HashMap<String, String> cookies = (HashMap<String, String>) savedInstanceState.getSerializable(PARAM_HEADERS);
        getConfig().setHeaders(cookies);

    }

}
