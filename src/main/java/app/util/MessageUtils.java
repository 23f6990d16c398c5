/*
 * Shows short toasts against the App instance, either directly or by posting a runnable to the
 * main looper so calls made from any thread reach the UI thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import in.inno.jasmin.core.App;

public class MessageUtils {
    public static void postOnMainThread(String str) {
        // Null or empty text shows nothing and posts nothing.
        if(TextUtils.isEmpty(str)) {
            return;
        }
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new ShowToastTextRunnable(str));
    }

    public static void showToast(String str) {
        if(TextUtils.isEmpty(str)) {
            return;
        }
        // Calls Toast directly, so the caller must already be on a thread with a looper.
        Toast.makeText(App.getInstance(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike postOnMainThread there is no check on the argument; the id is handed to
     * ShowToastResIdRunnable as is.
     */
    public static void postMessageById(int err_msg) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new ShowToastResIdRunnable(err_msg));
    }

    public static void showToastById(int err_msg) {
        Toast.makeText(App.getInstance(), err_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToastById.
     */
    public static void showToastRes(int resId) {
        showToastById(resId);
    }

    public static void doNothing(String str) {

    }
}
