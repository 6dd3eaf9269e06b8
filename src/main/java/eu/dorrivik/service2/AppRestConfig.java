/*
 * Holds the REST client settings (endpoint, app type, auto-login, certificate acceptance) plus a
 * mutable map of extra headers, built through the constructor or the nested Builder. The header
 * map is one instance for the config's lifetime, and getHeaders hands it out directly, so changes
 * made through the returned map show up here.
 */
package eu.dorrivik.service2;

import java.util.HashMap;

public class AppRestConfig {
    private String mAppType;
    private String mEndPoint;
    private boolean mAutoLogin;
    private boolean mAcceptAllCertificates;

    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap<String, String> mHeaders = new HashMap<>();

    public AppRestConfig(String endPoint, String appType, boolean autoLogin, boolean acceptAllCertificates) {
        mAppType = appType;
        mEndPoint = endPoint;
        mAutoLogin = autoLogin;
        mAcceptAllCertificates = acceptAllCertificates;
    }

    public void removeHeader(String key) {
        // A null or absent key is ignored.
        if (key != null && mHeaders.containsKey(key)) {
            mHeaders.remove(key);
        }
    }

    public void setHeaders(HashMap<String, String> headers) {
        // Replaces the contents rather than merging; a null map throws from putAll after the clear
        // has already emptied the headers.
        mHeaders.clear();
        mHeaders.putAll(headers);
    }

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    public void clearHeaders() {
        mHeaders.clear();
    }

    public String getAppType() {
        return mAppType;
    }

    public String getEndPoint() {
        return mEndPoint;
    }

    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public boolean isAcceptAllCertificates() {
        return mAcceptAllCertificates;
    }

    public boolean isAutoLogin() {
        return mAutoLogin;
    }

    public static class Builder {
        private String mAppType;
        private String mEndPoint;
        /**
         * Both flags default to false; endpoint and app type stay null unless set.
         */
        private boolean mAutoLogin = false;
        private boolean mAcceptAllCertificates = false;

        public Builder() {
        }

        public Builder setEndPoint(String mEndPoint) {
            this.mEndPoint = mEndPoint;
            return this;
        }

        public Builder setAppType(String mAppType) {
            this.mAppType = mAppType;
            return this;
        }

        public Builder setAutoLogin(boolean mAutoLogin) {
            this.mAutoLogin = mAutoLogin;
            return this;
        }

        public Builder setAcceptAllCertificates(boolean mAcceptAllCertificates) {
            this.mAcceptAllCertificates = mAcceptAllCertificates;
            return this;
        }

        public AppRestConfig build() {
            // Each build call yields a new config with its own empty header map.
            return new AppRestConfig(mEndPoint, mAppType, mAutoLogin, mAcceptAllCertificates);
        }
    }
}
