package app.mvp.videocall.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import in.inno.jasmin.core.App;

/**
 * Log files the call engines (Zego, Agora) leave in the app's files folders. MainActivity uploads
 * them with the app's own logs after a call ended abnormally.
 */
public class VideoCallUploads {

    public static final String[] ENGINE_LOG_PREFIXES = {"zegoavlog", "agorasdk"};

    /**
     * Paths of the engine log files found now; an empty list when there are none.
     */
    public static List<String> getPendingUploads() {
        List<String> paths = new ArrayList<>();
        App app = App.getInstance();
        if (app == null) {
            return paths;
        }
        collect(app.getFilesDir(), paths);
        collect(app.getExternalFilesDir(null), paths);
        return paths;
    }

    public static void collect(File dir, List<String> paths) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            for (String prefix : ENGINE_LOG_PREFIXES) {
                if (file.getName().startsWith(prefix)) {
                    paths.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }
}
