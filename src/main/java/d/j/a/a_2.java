package d.j.a;

import android.content.Context;
import android.util.Log;

/**
 * Logging facade of the app. Every call writes through android.util.Log. The one-argument calls
 * (C, D, E, F, debug, info, error, log, trace) use the tag set by the builder (App.initLogger
 * passes the app name); C is debug, D error, E info and F warning.
 */
public class a_2 {

    public static String sTag = "Logger";

    public String tag;

    // Builder ----------------------------------------------------

    /**
     * Starts the logger setup; the options are applied by build().
     */
    public static a_2 A(Context context) {
        return new a_2();
    }

    /**
     * Tag of the one-argument calls.
     */
    public void yb(String tag) {
        this.tag = tag;
    }

    // Options of the log-file appender the facade was first built on. android.util.Log writes no
    // files, so they have no effect here.

    public void ga(boolean value) {
    }

    public void nc(int value) {
    }

    public void mc(int value) {
    }

    public void ha(boolean value) {
    }

    public void setMaxFileSize(long size) {
    }

    public void fa(boolean value) {
    }

    public void build() {
        if (tag != null) {
            sTag = tag;
        }
    }

    /**
     * Nothing is buffered: android.util.Log writes at once.
     */
    public static void flush() {
    }

    /**
     * Paths of the log files to upload. android.util.Log keeps none, so the list is empty.
     */
    public static String[] listLogFiles() {
        return new String[0];
    }

    // Tagged calls -----------------------------------------------

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * Logs a JSON string under the given tag.
     */
    public static void json(String tag, String json) {
        d(tag, json);
    }

    public static void logJson(String tag, String json) {
        json(tag, json);
    }

    public static void z(String tag, String json) {
        json(tag, json);
    }

    // Untagged calls ---------------------------------------------

    public static void C(String msg) {
        d(sTag, msg);
    }

    public static void D(String msg) {
        e(sTag, msg);
    }

    public static void D(Throwable tr) {
        Log.e(sTag, String.valueOf(tr), tr);
    }

    public static void E(String msg) {
        i(sTag, msg);
    }

    public static void F(String msg) {
        w(sTag, msg);
    }

    public static void debug(String msg) {
        C(msg);
    }

    public static void info(String msg) {
        E(msg);
    }

    public static void error(String msg) {
        D(msg);
    }

    public static void error(Throwable tr) {
        D(tr);
    }

    public static void log(String msg) {
        C(msg);
    }

    public static void trace(String msg) {
        v(sTag, msg);
    }
}
