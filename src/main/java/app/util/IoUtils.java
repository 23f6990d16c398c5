package app.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File system steps of the gift archive download: folders and the target file are made before
 * the bytes are written, and an old gift folder is removed before a fresh download.
 */
public class IoUtils {

    /**
     * Makes the folder with all missing parents. An existing folder is left as it is.
     */
    public static boolean createDirs(File dir) {
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs();
    }

    /**
     * Makes an empty file, and its parent folders, when it does not exist yet; an existing file
     * keeps its content (the caller's FileOutputStream truncates it).
     */
    public static boolean createFile(File file) throws IOException {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.createNewFile();
    }

    /**
     * Deletes the folder at path with everything in it; a missing path counts as done.
     */
    public static boolean deleteDir(String path) {
        return FileUtils.delete(new File(path));
    }

    /**
     * Closes without throwing; null is skipped.
     */
    public static void closeQuietly(Closeable closeable) {
        FileUtils.closeQuietly(closeable);
    }
}
