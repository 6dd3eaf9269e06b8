/*
 * Builds one configured OkHttp client and Retrofit instance for the REST service, and creates API
 * proxies from them. The constructors store the service, context and optional cookie store, then
 * call init. init reads the service configuration for headers, auto-login, the TLS setting and the
 * base URL. createService, getErrorResult and the getters all use what init built. The logging
 * interceptor and the Gson converter factory are static, so every instance shares them, and init
 * also installs its cookie manager as the process-wide default CookieHandler.
 */
package eu.dorrivik.service2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eu.dorrivik.service2.converters.NullOnEmptyConverterFactory;
import eu.dorrivik.service2.interceptors.ConnectionInterceptor;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class ServiceGenerator {

    private static final String LOG_TAG = "ServiceGenerator";

    /**
     * Shared converter factory: null until the first init or addGsonConverterFactory, then kept
     * for every instance after that.
     */
    private static GsonConverterFactory sFactory;
    /**
     * One logging interceptor for all instances; each init resets its level, so the most recently
     * built instance decides what every client logs.
     */
    private static final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    /**
     * init replaces this with a manager bound to mCookieStore, so the instance created here is not
     * the one the client uses.
     */
    private CookieManager cookieManager = new CookieManager();

    /**
     * Built in init; owns the dispatcher, cookie jar, interceptors and timeouts.
     */
    private OkHttpClient client;

    private final AppRestService mAppRestService;
    private final Context mContext;

    private Retrofit retrofit;
    /**
     * Null when the first constructor is used.
     */
    private CookieStore mCookieStore;
    private boolean mEnableLogging = false;

    /**
     * Copies every configured header onto each outgoing request, replacing any header of the same
     * name the call already set. The headers are read from the configuration on every request, so
     * later changes to them apply without rebuilding the client. The method and body are carried
     * over unchanged.
     */
    private final Interceptor mRequestInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder builder = original.newBuilder();
            for(Map.Entry<String, String> entry: mAppRestService.getConfig().getHeaders().entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            Request request = builder
                    .method(original.method(), original.body())
                    .build();
            return chain.proceed(request);
        }
    };

    /**
     * Creates a proxy for the given API interface, bound to the client, converters and base URL of
     * the last init.
     */
    public <S> S createService(Class<S> serviceClass) throws NoConfigException {
        if (null == mAppRestService) {
            throw new NoConfigException();
        } else {
            return retrofit.create(serviceClass);
        }
    }

    /**
     * Returns null only when no client has been built.
     */
    public Dispatcher getDispatcher() {
        return null != client ? client.dispatcher() : null;
    }

    /**
     * Parses the error body with the same converters as normal responses. The HTTP status code and
     * reason phrase then overwrite whatever the body carried in code and message. An empty body
     * gives null.
     */
    public <T extends AppRestBaseResult> T getErrorResult(Class<T> type, retrofit2.Response response) throws IOException {
        // An empty annotation array is passed because this conversion is not tied to any API
        // method.
        T result = retrofit.<T>responseBodyConverter(type, new Annotation[0])
                .convert(response.errorBody());
        if (result == null) {
            return null;
        }
        result.setCode(response.code());
        result.setMessage(response.message());
        return result;
    }

    /**
     * Rebuilds the client and Retrofit from the current configuration and static state. Calling it
     * again replaces both, and proxies created earlier keep using the old instances.
     */
    public void init() {

        if (mEnableLogging) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // This second call replaces the first, so BODY, which also logs headers, is the level
            // used.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // The model classes mark every mapped field with @Expose because the Gson built here
        // ignores all other fields.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // A Gson passed to addGsonConverterFactory is kept. Otherwise only fields marked @Expose
        // are serialized or parsed.
        if (sFactory == null) {
            // Created only when no factory exists yet; later inits reuse it even though they build
            // a fresh GsonBuilder.
            sFactory = GsonConverterFactory.create(gsonBuilder.create());
        }

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // As a network interceptor it logs requests as sent, including the headers added by
        // mRequestInterceptor and the cookies from the jar.
        httpClient.addNetworkInterceptor(interceptor).build();
        // Application interceptors run in the order they were added, so the connection check runs
        // before the configured headers are applied.
        httpClient.addInterceptor(new ConnectionInterceptor(mContext));
        httpClient.addInterceptor(mRequestInterceptor);
        // Connect, read and write each get 60 seconds.
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);
        if (mAppRestService.getConfig().isAutoLogin()) {
            // With auto-login, OkHttp passes 401 responses to this authenticator, which may return
            // a request to retry.
            httpClient.authenticator(new AppRestAuthenticator(mAppRestService, mContext));
        }
        // Only when the configuration explicitly asks for it, a dedicated TLS context backed by the platform's default trust store is set up
        if (mAppRestService.getConfig().isAcceptAllCertificates()) {
            try {
                final TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());
                // Uses the first trust manager from the default factory as the X509 one. If any
                // step throws, the error is only logged and the client keeps OkHttp's default TLS
                // setup.
                httpClient.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            } catch (NoSuchAlgorithmException e) {
                Log.e(LOG_TAG, "NoSuchAlgorithmException", e);
            } catch (KeyManagementException e) {
                Log.e(LOG_TAG, "KeyManagementException", e);
            } catch (KeyStoreException e) {
                Log.e(LOG_TAG, "KeyStoreException", e);
            }
        }

        // ACCEPT_ALL stores cookies from any host. With a null store, CookieManager creates an
        // in-memory store, so the cookies last only as long as this manager.
        cookieManager = new CookieManager(mCookieStore, CookiePolicy.ACCEPT_ALL);
        // Sets the default handler for the whole process, so each init also affects other code
        // that calls CookieHandler.getDefault().
        CookieHandler.setDefault(cookieManager);
        // The cookie jar wraps the same manager, so the cookies seen through getCookieManager are
        // the ones the client sends.
        httpClient.cookieJar(new JavaNetCookieJar(cookieManager));

        client = httpClient.build();

        // Retrofit asks converter factories in the order they were added. The empty-body factory
        // must come before Gson, which accepts any type and would otherwise handle every body.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(sFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(mAppRestService.getConfig().getEndPoint())
                .client(client);

        retrofit = builder.build();
    }

    /**
     * Without a store argument, cookies are kept in memory only. Fields are assigned before init
     * because init reads all of them.
     */
    public ServiceGenerator(AppRestService appRestService, Context context, boolean enableLoggging) {
        mAppRestService =  appRestService;
        mContext = context;
        mEnableLogging = enableLoggging;

        this.init();
    }

    /**
     * Same as the other constructor, except that the client's cookies are kept in the given store.
     */
    public ServiceGenerator(AppRestService appRestService, Context context, CookieStore cookieStore, boolean enableLoggging) {
        mAppRestService =  appRestService;
        mContext = context;
        mCookieStore = cookieStore;
        mEnableLogging = enableLoggging;

        this.init();
    }

    /**
     * This only affects a later init(), because the Retrofit instance is built there.
     */
    public static void addGsonConverterFactory(Gson gson) {
        sFactory = GsonConverterFactory.create(gson);
    }

    /**
     * Returns the client built by the last init.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Returns the manager installed by init, not the one from the field initializer.
     */
    public CookieManager getCookieManager() {
        return cookieManager;
    }
}
