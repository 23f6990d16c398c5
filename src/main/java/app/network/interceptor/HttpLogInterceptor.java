package app.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs requests and responses to logcat at the chosen level. NONE (the level RetrofitProvider
 * sets) logs nothing.
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    public enum LogLevel {
        /** Nothing is logged. */
        NONE,
        /** Method, URL, status and time. */
        BASIC,
        /** BASIC plus the request and response headers. */
        HEADERS,
        /** HEADERS plus the response body. */
        BODY
    }

    private volatile LogLevel level = LogLevel.NONE;

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        LogLevel level = this.level;
        Request request = chain.request();
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level != LogLevel.BASIC) {
            Log.d(TAG, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        if (level != LogLevel.BASIC) {
            Log.d(TAG, response.headers().toString());
        }
        if (level == LogLevel.BODY) {
            Log.d(TAG, response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
