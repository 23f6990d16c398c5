// Replacement backend: a small working stand-in for the app's REST server, which cannot be had. It
// answers the endpoints of app.network.ApiService (see shared notes server.md section 1) on
// http://127.0.0.1:<port>, port from the system property jasmin.backend.port (default 8089), with the
// {code, msg, data} envelope the app unwraps, on state kept in memory (State). It also serves the
// pages the app opens (about, agreement, privacy, payment links) and the files its replies point to
// (gift archives). Tests call Backend.start()/stop() in-process; main() runs it alone.
package replacement.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** An endpoint: returns the envelope's data, or throws Fail for an error code. */
    interface Handler {
        Object handle(Request request);
    }

    /** An error answer: {code, msg} with no data. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parts of a call a handler reads. */
    static final class Request {
        final State state;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        final State.User user;
        /** The app's version, from its User-Agent (app name then version, e.g. "Jasmin2.3.0"). */
        String version = "";
        boolean sent = true;

        Request(State state, String path, Map<String, String> query, JsonObject body, State.User user) {
            this.state = state;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
        }

        /** The logged-in caller; 103 (session dead, the app logs out) for a session that is not valid, 101 for a visitor (no session sent). */
        State.User me() {
            if (user == null && !sent) throw new Fail(101, "Please log in");
            if (user == null) throw new Fail(103, "Please log in again");
            return user;
        }

        String str(String key) {
            String value = query.get(key);
            return value == null ? "" : value;
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String bodyStr(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        int bodyNum(String key, int fallback) {
            try {
                return Integer.parseInt(bodyStr(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user named by a parameter; 2 when there is none. */
        State.User other(String uid) {
            State.User other = state.user(uid);
            if (other == null) throw new Fail(2, "User not found");
            return other;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static final int PAGE_SIZE = 20;

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static final Map<String, Handler> routes = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    private Backend() {
    }

    public static synchronized void start() {
        start(Integer.getInteger("jasmin.backend.port", 8089));
    }

    public static synchronized void start(int listenPort) {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", listenPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on 127.0.0.1:" + listenPort, e);
        }
        port = server.getAddress().getPort();
        if (routes.isEmpty()) {
            UserEndpoints.register();
            ChatEndpoints.register();
            PayEndpoints.register();
        }
        server.createContext("/", Backend::serve);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public static synchronized int port() {
        return port;
    }

    /** Where this server is reached, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("replacement backend on " + baseUrl());
        Thread.currentThread().join();
    }

    static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Makes bytes available at baseUrl() + path. */
    public static void putFile(String path, byte[] content) {
        synchronized (files) {
            files.put(path, content);
        }
    }

    /** A full URL for a stored media reference (uploaded key or URL); empty stays empty. */
    public static String url(String reference) {
        if (reference == null || reference.isEmpty() || reference.startsWith("http://") || reference.startsWith("https://")) {
            return reference == null ? "" : reference;
        }
        return baseUrl() + "/files/" + (reference.startsWith("/") ? reference.substring(1) : reference);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/")) path = "/" + path;
            if (Boolean.getBoolean("jasmin.backend.log")) System.out.println("  backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            if ("PUT".equals(exchange.getRequestMethod())) {
                // An S3 PutObject from the app's S3Uploader (path style: /<bucket>/<key>, unsigned). The object is kept
                // and served at /files/<bucket>/<key>, which is where url() points the "<bucket>/<file>" the app then
                // sends to REST. The ETag is the content's MD5, which the AWS SDK checks against its own.
                byte[] object = readBytes(exchange.getRequestBody());
                if (State.get().settings.storageRefuses) {
                    send(exchange, 403, "application/xml", "<Error><Code>AccessDenied</Code><Message>Access Denied</Message></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                putFile("/files" + path, object);
                System.out.println("backend: stored /files" + path + " (" + object.length + " bytes)");
                exchange.getResponseHeaders().set("ETag", "\"" + ChatEndpoints.md5(object) + "\"");
                send(exchange, 200, "text/plain; charset=UTF-8", new byte[0]);
                return;
            }
            byte[] file;
            synchronized (files) {
                file = files.get(path);
            }
            if (file != null) {
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            String page = Pages.page(path, parseQuery(exchange.getRequestURI().getRawQuery()));
            if (page != null) {
                send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=UTF-8", answer(exchange, path, handler).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String answer(HttpExchange exchange, String path, Handler handler) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = parseBody(readAll(exchange.getRequestBody()));
        State state = State.get();
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (state) {
            String session = sessionOf(exchange, query);
            State.User user = state.bySession(session);
            if (user != null && !user.uid.equals(query.getOrDefault("uid", user.uid))) user = null;
            try {
                Request request = new Request(state, path, query, body, user);
                String agent = exchange.getRequestHeaders().getFirst("User-Agent");
                if (agent != null) request.version = agent.replaceAll("^.*?([0-9][0-9.]*)$", "$1");
                request.sent = !query.getOrDefault("session", "").isEmpty(); // the app sends it with every call once signed in; a leftover cookie is no session
                Object data = handler.handle(request);
                envelope.put("code", 0);
                envelope.put("msg", "ok");
                envelope.put("data", data == null ? new LinkedHashMap<>() : data);
                if (path.equals("/user/login") && data instanceof Map) {
                    exchange.getResponseHeaders().add("Set-Cookie", "session=" + ((Map<?, ?>) data).get("session") + "; Path=/");
                }
            } catch (Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
            }
        }
        return GSON.toJson(envelope);
    }

    /** The session from the query (added by the app's CommonParamsInterceptor), a header or the cookie. */
    private static String sessionOf(HttpExchange exchange, Map<String, String> query) {
        if (query.containsKey("session")) return query.get("session");
        String header = exchange.getRequestHeaders().getFirst("session");
        if (header != null) return header;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("session")) return pair[1];
            }
        }
        return null;
    }

    /** Every POST body is read as JSON whatever its content type; a JSON string is unquoted first. */
    static JsonObject parseBody(String text) {
        try {
            JsonElement element = JsonParser.parseString(text.trim().isEmpty() ? "{}" : text);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                element = JsonParser.parseString(element.getAsString());
            }
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String part : raw.split("&")) {
            String[] pair = part.split("=", 2);
            try {
                query.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
