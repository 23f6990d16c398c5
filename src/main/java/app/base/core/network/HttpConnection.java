/*
 * Carries out one FileDownloader connection through OkHttp. The request method and headers build
 * up on a Request.Builder. getRequestHeaderFields or execute then turns the builder into a
 * Request, after which later header changes are not sent. execute runs the call synchronously and
 * stores the Response. The response getters return null before that, and getInputStream and
 * getResponseCode throw IOException. ending closes the response and clears both fields.
 */
package app.base.core.network;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One FileDownloader connection, carried out as a single OkHttp call on the app's shared client
 * (its cookies, cache and timeouts apply to downloads too).
 */
public class HttpConnection implements FileDownloadConnection {

    public final OkHttpClient client;
    public final Request.Builder requestBuilder;
    public Request request;
    public Response response;

    public HttpConnection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    /**
     * The downloader then sends its own Range header for the resume offset.
     */
    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // With false, FileDownloader sends its own Range header for the resume offset.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) {
            throw new IOException("the connection has not been executed");
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("no response body");
        }
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            // Building here fixes the request, so execute later sends exactly these headers.
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // The request has no body. The method always reports success.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = requestBuilder.build();
        }
        // Blocks the calling thread until the response headers arrive. The body is read afterwards
        // through getInputStream.
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IOException("the connection has not been executed");
        }
        return response.code();
    }

    /**
     * Closes the response; the connection is not used again.
     */
    @Override
    public void ending() {
        if (response != null) {
            // Closing the response frees the body and the connection it holds.
            response.close();
        }
        request = null;
        // After this, getResponseCode and getInputStream throw again, just as they do before
        // execute.
        response = null;
    }

    /**
     * Hands FileDownloader a new HttpConnection on the given client for every URL.
     */
    public static class Factory implements FileDownloadHelper.ConnectionCreator {

        public final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            // Every URL gets a new connection, and all of them share one client.
            return new HttpConnection(url, client);
        }
    }
}
