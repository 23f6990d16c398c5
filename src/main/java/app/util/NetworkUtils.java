/*
 * Reports network state through the system ConnectivityManager, returning null or false when the
 * context or the service is missing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

public class NetworkUtils {
    public static NetworkInfo getNetworkInfo(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * 네트워크가 접속되였는지 판단한다.
     *
     * @param context 컨텍스트
     * @return 접속되였으면 true, 아니면 false
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists, reports itself connected and is in state
        // CONNECTED; no active network gives false.
        return info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
    }
}
