/*
 * Builds and caches one OkHttp client, Retrofit instance and ApiService proxy in public static
 * fields, each created lazily on first request. getApiService calls getRetrofit, which calls
 * getHttpClient, which builds the client through createHttpClient and createSslSocketFactory, so
 * the first service request constructs the whole chain. Setting a field to null makes its getter
 * build a new one on the next call.
 */
package app.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import app.network.interceptor.CommonParamsInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.HttpLogInterceptor;
import app.network.interceptor.NetworkEventListenerFactory;
import app.util.DesCipher;

import in.inno.jasmin.core.App;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

public class RetrofitProvider {

    public static ApiService apiService;

    /**
     * Creates the proxy from getRetrofit() when the field is null and returns the cached one
     * afterwards.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiService.class) {
                apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
            }
        }
        return apiService;
    }

    public static Retrofit retrofit;
    public static OkHttpClient mClient;

    public static OkHttpClient createHttpClient() {
        final HttpLogInterceptor logInterceptor = new HttpLogInterceptor();
        // Interceptors run in the order added: headers, then common params, then this logger with
        // level NONE.
        logInterceptor.setLevel(HttpLogInterceptor.LogLevel.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HeaderInterceptor.Builder headerBuilder = new HeaderInterceptor.Builder();
        headerBuilder.addHeader("User-Agent", App.getUserAgent());
        SSLSocketFactory sslSocketFactory = createSslSocketFactory();
        if (sslSocketFactory != null) builder.sslSocketFactory(sslSocketFactory);
        // The response cache holds at most 10 * 1024 * 1024 = 10,485,760 bytes in the app cache
        // directory; each timeout is 20000 ms, i.e. 20 seconds. Cookies persist in
        // SharedPreferences, so they survive restarts.
        mClient = builder
                .addInterceptor(headerBuilder.build())
                .addInterceptor(new CommonParamsInterceptor.Builder().build())
                .addInterceptor(logInterceptor)
                .cache(new Cache(App.getInstance().getCacheDir(), 10 * 1024 * 1024))
                .eventListenerFactory(NetworkEventListenerFactory.FACTORY)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(App.getInstance())))
                .hostnameVerifier(OkHostnameVerifier.INSTANCE)
                .build();
        // Raises OkHttp's per-host limit on concurrent asynchronous calls from its default of 5 to
        // 25; the dispatcher's overall limit stays at its default.
        mClient.dispatcher().setMaxRequestsPerHost(25);
        return mClient;
    }

    /**
     * Builds a socket factory that trusts only the certificates read from asset files. If any step
     * throws, the exception is printed and null is returned, and the client keeps OkHttp's default.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            // 获取证书
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // 获取密钥储存库
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store; without it setCertificateEntry would
            // throw KeyStoreException.
            keyStore.load(null);
            // The asset name comes from DesCipher.decrypt at run time; the list holds exactly one
            // entry.
            List<String> certificateLists = Arrays.asList(
                    DesCipher.decrypt("YenwqWQiVXdXsR2yKHZAsQ==","in.inno.jasmin")
            );
            int index = 0;
            for (String fileName : certificateLists) {
                InputStream caInput = App.getInstance().getAssets().open(fileName);
                keyStore.setCertificateEntry(Integer.toString(index++), cf.generateCertificate(caInput));
                caInput.close();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // With no key managers no client certificate is offered; the trust managers accept
            // only servers chaining to the loaded certificates.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ssfFactory;
    }

    public static OkHttpClient getHttpClient() {
        if (mClient == null) {
            mClient = createHttpClient();
        }
        return mClient;
    }

    public static Retrofit getRetrofit() {
        // Checked again inside the class lock so two threads arriving together build only one
        // Retrofit.
        if (retrofit == null) {
            synchronized (RetrofitProvider.class) {
                if (retrofit == null) {
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.client(getHttpClient());
                    // The base URL comes from EnvironmentSwitcher for the current environment; the
                    // slash-prefixed paths in ApiService replace its path and keep its scheme,
                    // host and port.
                    retrofitBuilder.baseUrl(EnvironmentSwitcher.getAppEnvironment(App.getInstance(), false));
                    retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
                    // Converter order matters: Retrofit uses the first factory that accepts a
                    // type, and Gson accepts every type, so scalars must come first for String
                    // bodies such as gift data and receipts to be sent raw.
                    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                    retrofit = retrofitBuilder.build();
                }
            }
        }
        return retrofit;
    }
}
