package app.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * OkHttp event listener for every call: logs calls that fail at the transport level with the
 * URL and how long they ran.
 */
public class NetworkEventListenerFactory {

    private static final String TAG = "NetworkEvent";

    public static final EventListener.Factory FACTORY = call -> new EventListener() {

        private final long start = System.nanoTime();

        @Override
        public void callFailed(Call call, IOException ioe) {
            Log.w(TAG, "failed " + call.request().url() + " after "
                    + (System.nanoTime() - start) / 1000000L + "ms: " + ioe);
        }
    };
}
