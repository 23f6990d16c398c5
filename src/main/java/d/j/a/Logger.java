package d.j.a;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Logging facade of the app. Every call writes through android.util.Log; info, warning and error lines are also kept in a
 * log file under the app's files (xlog/), the files that listLogFiles gives for upload. The one-argument calls
 * (C, D, E, F, debug, info, error, log, trace) use the tag set by the builder (App.initLogger
 * passes the app name); C is debug, D error, E info and F warning.
 */
public class Logger {

    public static String sTag = "Logger";

    public String tag;

    /** Directory of the log files, set by builder(context); null before. */
    public static File logDir;
    private static final StringBuilder pending = new StringBuilder();

    // Builder ----------------------------------------------------

    /**
     * Starts the logger setup; the options are applied by build().
     */
    public static Logger builder(Context context) {
        logDir = new File(context.getFilesDir(), "xlog");
        return new Logger();
    }

    /**
     * Tag of the one-argument calls.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    // Options of the log-file appender the facade was first built on; they have no effect here.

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
     * Appends the kept lines to the log file.
     */
    public static void flush() {
        String text;
        synchronized (pending) {
            text = pending.toString();
            pending.setLength(0);
        }
        if (logDir == null || text.isEmpty()) return;
        logDir.mkdirs();
        try (FileWriter out = new FileWriter(new File(logDir, sTag + ".xlog"), true)) {
            out.write(text);
        } catch (IOException e) {
            Log.e(sTag, "log file", e);
        }
    }

    /**
     * Paths of the log files to upload, after writing out what is kept.
     */
    public static String[] listLogFiles() {
        flush();
        File[] files = logDir == null ? null : logDir.listFiles();
        if (files == null) return new String[0];
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    private static void keep(String level, String tag, String msg) {
        if (logDir == null) return;
        synchronized (pending) {
            pending.append(level).append('/').append(tag).append(": ").append(msg).append('\n');
            if (pending.length() < 1 << 20) return;
        }
        flush();
    }

    // Tagged calls -----------------------------------------------

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        keep("I", tag, msg);
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        keep("I", tag, msg);
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        keep("W", tag, msg);
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        keep("E", tag, msg);
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        keep("E", tag, msg);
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
        e(sTag, String.valueOf(tr), tr);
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
