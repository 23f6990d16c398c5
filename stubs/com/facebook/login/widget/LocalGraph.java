// Part of the Facebook Login stand-in (see LoginButton), in place of graph.facebook.com for the identities it signs in:
// a Graph request made with such a token is answered here, /me with the identity's id, name and e-mail and
// /{id}/picture with no picture; any other https request goes to the network as before.
package com.facebook.login.widget;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

final class LocalGraph extends URLStreamHandler {
    static final String TOKEN_PREFIX = "local-test-token-";
    /** An https URL on the JVM's own handler, the one that other requests go through. */
    private static URL network;

    /** Once a JVM: a factory, once set, stays. */
    static synchronized void install() {
        if (network != null) {
            return;
        }
        try {
            network = new URL("https://graph.facebook.com/");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new LocalGraph() : null);
        } catch (IOException | Error alreadySet) {
            // an earlier app in this JVM set it
        }
    }

    static String userId(String email) {
        return Integer.toUnsignedString(email.hashCode());
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return openConnection(url, null);
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        String token = null;
        for (String pair : url.getQuery() == null ? new String[0] : url.getQuery().split("&")) {
            if (pair.startsWith("access_token=")) token = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8.name());
        }
        if (!url.getHost().startsWith("graph.") || token == null || !token.startsWith(TOKEN_PREFIX)) {
            URL own = new URL(network, url.toString());
            return proxy == null ? own.openConnection() : own.openConnection(proxy);
        }
        String email = token.substring(TOKEN_PREFIX.length());
        try {
            if (url.getPath().endsWith("/me")) {
                return new Reply(url, 200, new JSONObject().put("id", userId(email)).put("name", email.replaceAll("@.*", ""))
                        .put("email", email));
            }
            if (url.getPath().endsWith("/" + userId(email) + "/picture")) {
                return new Reply(url, 200, new JSONObject().put("data", new JSONObject().put("is_silhouette", true)));
            }
            return new Reply(url, 400, new JSONObject().put("error", new JSONObject().put("message", "Unsupported get request.")
                    .put("type", "GraphMethodException").put("code", 100)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }

    private static final class Reply extends HttpURLConnection {
        private final byte[] body;

        Reply(URL url, int code, JSONObject body) {
            super(url);
            responseCode = code;
            this.body = body.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (responseCode >= 400) throw new IOException("HTTP " + responseCode);
            return new ByteArrayInputStream(body);
        }

        @Override
        public InputStream getErrorStream() {
            return responseCode >= 400 ? new ByteArrayInputStream(body) : null;
        }
    }
}
