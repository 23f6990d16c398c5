/*
 * Copies a fixed set of headers onto each outgoing request. The Builder collects name and value
 * pairs, build freezes a copy, and intercept sets each one on a rebuilt request before passing it
 * on.
 */
package app.network.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets fixed headers (the app's User-Agent) on every request. Built through its Builder.
 */
public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    private HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces any value already set under that name rather than adding a second
            // one.
            requestBuilder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {

        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HeaderInterceptor build() {
            // The copy keeps later addHeader calls on the same Builder out of interceptors already
            // built.
            return new HeaderInterceptor(new LinkedHashMap<>(headers));
        }
    }
}
