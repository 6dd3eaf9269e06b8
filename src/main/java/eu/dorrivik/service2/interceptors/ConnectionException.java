/*
 * An IOException with a fixed message, so it can be thrown from an OkHttp interceptor, whose
 * intercept may only throw IOException.
 */
package eu.dorrivik.service2.interceptors;

import java.io.IOException;

public class ConnectionException extends IOException {

    @Override
    public String getMessage() {
        return "No internet connection exception";
    }

}
