/*
 * On a 401 reply, logs in again with credentials taken from AppRestService and retries the failed
 * request with the returned session cookie. The service supplies the config, the credentials and,
 * if it has one, the HTTP client for the login call. authenticate throttles itself through a
 * last-attempt time and a retry counter. It is synchronized so concurrent challenges update these
 * one at a time, and returning null makes OkHttp give up and pass the 401 on.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import eu.dorrivik.service2.request.LoginRequest;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Authenticator;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppRestAuthenticator implements Authenticator {
    private static final String LOGIN_PATH = "/AppRestService/Login";
    private final Context mContext;
    private final AppRestService mAppRestService;
    private static final String LOG_TAG = "AppRestAuthenticator";

    /**
     * Wall-clock time of the latest authenticate call that got past the auto-login and login-path
     * checks.
     */
    private long mLastLoginTry;
    /**
     * Attempts counted since the last reset; cleared by a gap of more than 10 s between calls or
     * by a successful login.
     */
    private int mRetryCount;

    // Reset retry count if we're past this limit of time
    private final long TIMEOUT_RESET_TIME_MS = 10000;
    // MAX retry count before we give up. We do not retry repeatedly.
    private final int MAX_RETRY_COUNT = 5;

    /**
     * Static, so every instance shares it; each constructor call sets it to the same level again.
     */
    private static final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    public AppRestAuthenticator(AppRestService appRestService, final Context context) {
        mContext = context;
        // Bodies and headers are not logged: the login request carries the password and the response the auth cookie
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mAppRestService = appRestService;
    }

    /**
     * Posts the login JSON to the endpoint's /Login path and returns the Set-Cookie header of a
     * 200 reply. Returns null when credentials are missing, the status is anything else or the
     * call throws.
     */
    private String doAuthRequest() {
        String url = mAppRestService.getConfig().getEndPoint() + "/Login";
        Gson gson = new Gson();
        LoginRequest l = new LoginRequest(mContext);
        String password = mAppRestService.getPassword();
        String email = mAppRestService.getEmail();
        if (password == null || email == null) {
            return null;
        }
        l.setEmail(email);
        l.setPassword(password);
        l.getInfo().setAppType(mAppRestService.getConfig().getAppType());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(l));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = null;
        try {
            OkHttpClient httpClient = getClient();
            response = httpClient.newCall(request).execute();
            if (response.code() == 200) {
               return response.header("Set-Cookie");
            }
        } catch (IOException e) {
            Log.e(LOG_TAG,"IOException occured", e);
        } catch (Exception e) {
            Log.e(LOG_TAG,"Exception occured", e);
        } finally {
            if (response != null) {
                // Closing the body releases the connection even though only the header was read.
                response.body().close();
            }
        }

        return null;
    }

    /**
     * Prefers the service's client; only when it has none is a fresh client built with the logging
     * interceptor.
     */
    private OkHttpClient getClient() {
        OkHttpClient httpClient = mAppRestService.getClient();
        if (httpClient == null) {
            return new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();
        }
        else {
            return httpClient;
        }
    }
    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        if (mAppRestService.getConfig() == null || !mAppRestService.getConfig().isAutoLogin()) {
            return null;
        } else {
            if (LOGIN_PATH.equals(response.request().url().encodedPath())) {
                // Do not refresh login for the login request itself, it would lead to an endless loop.
                return null;
            }
            String path = response.request().url().encodedPath();
            // The window slides because every call stamps mLastLoginTry: calls at 0 s, 8 s and 16
            // s never reset the count, while a call at 30 s after the one at 16 s does.
            if (Calendar.getInstance().getTimeInMillis() - mLastLoginTry > TIMEOUT_RESET_TIME_MS) {
                // Reset retry count if we're past the timeout
                mRetryCount = 0;
            }

            // Record the time of this attempt
            mLastLoginTry = Calendar.getInstance().getTimeInMillis();

            // With a limit of 5, five attempts inside the window pass with counts 1 to 5 and the
            // sixth returns null.
            if (MAX_RETRY_COUNT <= mRetryCount) {
                // Give up. Do not do another retry
                return null;
            } else {
                // Counted before the status check, so a non-401 challenge also uses up an attempt.
                mRetryCount++;
            }

            if (response.code() == 401) {
                String cookie = doAuthRequest();
                if (cookie != null) {
                    // A successful login restores the full budget; header() replaces any Cookie
                    // header already on the request.
                    mRetryCount = 0;
                    return response.request().newBuilder()
                            .header("Cookie", cookie)
                            .build();
                } else {
                    return null;
                }
            }
        }
        return null;
    }
}
