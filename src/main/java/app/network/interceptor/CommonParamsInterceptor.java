package app.network.interceptor;

import android.text.TextUtils;

import app.account.UserManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Identifies the caller to the backend: once logged in, every request carries the query
 * parameters "uid" and "session" of UserManager. Before login nothing is added.
 */
public class CommonParamsInterceptor implements Interceptor {

    private CommonParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserManager manager = UserManager.getManager();
        String session = manager.getSession();
        if (TextUtils.isEmpty(session)) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("uid", manager.getUserId())
                .setQueryParameter("session", session)
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    public static class Builder {

        public CommonParamsInterceptor build() {
            return new CommonParamsInterceptor();
        }
    }
}
