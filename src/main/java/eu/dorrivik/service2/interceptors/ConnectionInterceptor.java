/*
 * This OkHttp interceptor checks the active network through ConnectivityManager before each call
 * goes further down the chain. If no network is connected, it throws instead of sending.
 */
package eu.dorrivik.service2.interceptors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a call with ConnectionException before it is sent when the device has no connected network.
 */
public class ConnectionInterceptor implements Interceptor {

    private final Context mContext;

    public ConnectionInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the call
        // fails with ConnectionException rather than a NullPointerException.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            throw new ConnectionException();
        }
        // This is reached only with a connected network, and the request passes on unchanged.
        return chain.proceed(chain.request());
    }
}
