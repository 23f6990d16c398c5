/*
 * Static java.io helpers that mostly catch their own exceptions and report failure through a
 * return value or a printed stack trace. Copies and byte writes all end in a chunked read/write
 * loop. App files sit in a "SampleApp" folder under the cache directory that getCacheDirectory
 * picks, and the name helpers split paths at the last dot. copyStream and copyStreamIfValid leave
 * both streams open, while writeStreamToFile closes the stream it is given.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import d.j.a.Logger;

/**
 * 读写文件相关
 *
 */
public class FileUtils {
    /**
     * Creates the target's parent folders and deletes any old target before writing. Any failure
     * is printed and swallowed, including a target with no parent folder, so the caller cannot
     * tell whether the copy happened.
     */
    public static void copyFile(String from, String to) {
        try {
            File f = new File(to);
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            if (f.exists()) {
                f.delete();
            }
            InputStream is = new FileInputStream(from);
            // writeStreamToFile closes is, so no close is needed here.
            writeStreamToFile(is, f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing file at newName is deleted first. The method returns newName's path even when
     * src is missing and nothing on disk changed.
     */
    public static String renameFile(String src, String newName) {
        File f = new File(newName);
        File fs = new File(src);
        if (fs.exists()) {
            if (f.exists()) {
                f.delete();
            }
            fs.renameTo(f);
        }

        return f.getPath();
    }

    /**
     * Uses the app's external cache while external storage is mounted, and the internal cache
     * directory otherwise.
     */
    public static File getCacheDirectory(final Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        } else {
            return context.getCacheDir();
        }
    }

    /**
     * Owns is from here on and closes it on every path. A read or write error is printed and can
     * leave a partial file behind.
     */
    public static void writeStreamToFile(InputStream is, File f) {
        // 如果目录不存在则创建目录
        File dir = f.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        BufferedInputStream bi = null;
        BufferedOutputStream bo = null;
        FileOutputStream fo = null;
        try {
            bi = new BufferedInputStream(is);
            fo = new FileOutputStream(f);
            bo = new BufferedOutputStream(fo);
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = bi.read(buf)) != -1) {
                bo.write(buf, 0, len);
            }
            // Flushing here moves the buffered bytes into fo before the finally block closes fo
            // ahead of bo.
            bo.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != bi) {
                    bi.close();
                }
                if (null != fo) {
                    fo.close();
                }
                if (null != bo) {
                    bo.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1 KB chunks until end of stream. Neither stream is flushed or closed.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte buf[] = new byte[1024];
        int len;
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
    }

    public static String getExternalStoragePath() {
        // Returned only when the Environment call throws.
        String path = "/storage/emulated/legacy/";
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Deletes a file, or a directory with all its contents depth first. Returns true for null or
     * missing input, and false only when an exception escapes, because File.delete results are not
     * checked.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        try {
            if (file.isDirectory()) {
                if ((file.listFiles()).length == 0) {
                    file.delete();
                } else {
                    for (File f : file.listFiles()) {
                        delete(f);
                    }
                    file.delete();
                }
            } else {
                file.delete();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Resolves name inside the SampleApp folder and creates that folder when missing, but not the
     * file itself.
     */
    public static File getAppFile(Context context, String name) {
        return new File(getAppDirectory(context, "SampleApp"), name);
    }

    public static String getAppFilePath(Context context, String name) {
        return getAppFile(context, name).getPath();
    }

    public static File getAppDirectory(Context context, String subdirectory) {
        File dir = new File(getCacheDirectory(context), subdirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Example: "/v/clip.mp4" hashes "/v/clip" with Md5Utils.md5String and gives "VID_" + hash +
     * ".mp4". A path with no extension gets no suffix.
     */
    public static String buildVideoName(String path) {
        String md5 = Md5Utils.md5String(stripFileExtension(path));
        return "VID_" + md5 + getFileExtension(path);
    }

    /**
     * Keeps the dot, so "a.mp4" gives ".mp4". Null, empty, no dot, or a dot as the last char give
     * "". The last dot anywhere counts, so "/dir.v2/file" gives ".v2/file".
     */
    public static String getFileExtension(String path) {
        if (null == path || path.length() <= 0) {
            return "";
        }

        int index = path.lastIndexOf('.');
        if (index <= -1 || index >= path.length() - 1) {
            return "";
        }

        return path.substring(index);
    }

    /**
     * Cuts at the same dot as getFileExtension. In every case where that returns "", the path
     * comes back unchanged, and null stays null.
     */
    public static String stripFileExtension(String path) {
        if (null == path || path.length() <= 0) {
            return path;
        }

        int index = path.lastIndexOf('.');
        if (index <= -1 || index >= path.length() - 1) {
            return path;
        }

        return path.substring(0, index);
    }

    public static File toFile(String path) {
        File result = null;
        try {
            // A null path makes the constructor throw, which is logged and becomes a null result.
            result = new File(path);
        } catch (Exception e) {
            Logger.error(e);
        }

        return result;
    }

    /**
     * Returns 0 for a null path. File.length also gives 0 for a missing file.
     */
    public static long getFileLength(String path) {
        File result = toFile(path);
        if (null == result) {
            return 0L;
        }

        return result.length();
    }

    public static boolean existsPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean exists2(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * basePath is joined by plain concatenation, so it needs its trailing separator, as in
     * "/data/out/" + "a/b.txt". Any exception returns false and keeps whatever was already
     * extracted.
     */
    public static boolean unzip(File zipFile, String basePath) {
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(zipFile);
            zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            final int kSize = 1024 * 1024;
            byte[] buffer;
            buffer = new byte[kSize];
            // With no first entry, the zip file itself is deleted before false is returned.
            if (zipEntry == null) {
                delete(zipFile);
                return false;
            }
            while (zipEntry != null) {
                if (!zipEntry.isDirectory()) {
                    String fileName = basePath + zipEntry.getName();
                    File file = new File(fileName);
                    // skip entries that would be written outside basePath
                    if (!file.getCanonicalPath().startsWith(new File(basePath).getCanonicalPath() + File.separator)) {
                        zipEntry = zipInputStream.getNextEntry();
                        continue;
                    }
                    // A file entry may arrive before its folder entry, or with none at all, so
                    // parents are created here.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    int length = 0;

                    // The 1 MB buffer is reused for every entry. read returns -1 at the end of the
                    // current entry, which ends this loop.
                    while ((length = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, length);
                    }

                    closeQuietly(fileOutputStream);

                } else {
                    File dir = new File(basePath + zipEntry.getName());
                    // mkdir creates only the last level of the path.
                    dir.mkdir();
                }
                zipEntry = zipInputStream.getNextEntry();
            }
            closeQuietly(fileInputStream);
            closeQuietly(zipInputStream);
            return true;
        } catch (Exception ignore) {
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(zipInputStream);
            closeQuietly(fileInputStream);
        }

    }

    /**
     * Returns false only for a null stream. Otherwise it copies 4 KB chunks until read returns a
     * non-positive count, returns true, and closes neither stream.
     */
    public static boolean copyStreamIfValid(InputStream inputStream, OutputStream outputStream)
    throws IOException {
        if (inputStream == null || outputStream == null) {
            return false;
        }
        byte[] buffer = new byte[4096];
        int bytes;
        while ((bytes = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, bytes);
        }
        return true;
    }

    public static boolean writeBytes(File file, byte[] bytes) {
        // file must be non-null because its absolute path is taken directly.
        return writeBytesToPath(file.getAbsolutePath(), bytes);
    }

    /**
     * Replaces any existing file, makes it writable for all users (ownerOnly false), then writes
     * bytes. Returns true only when the copy finishes. Null bytes makes the ByteArrayInputStream
     * constructor throw, so false is returned.
     */
    public static boolean writeBytesToPath(String file, byte[] bytes) {
        if (file == null) {
            return false;
        }
        boolean result = false;
        ByteArrayInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File fFile = new File(file);
            if (fFile.exists()) {
                fFile.delete();
            }
            fFile.createNewFile();
            fFile.setWritable(true, false);
            inputStream = new ByteArrayInputStream(bytes);
            outputStream = new FileOutputStream(file);
            result = copyStreamIfValid(inputStream, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
        return result;
    }

    /**
     * Same result as existsPath.
     */
    public static boolean exists(String filePath) {
        return existsPath(filePath);
    }

    /**
     * Same result as unzip; basePath needs its trailing separator.
     */
    public static boolean unzipTo(File zipFile, String basePath) {
        return unzip(zipFile, basePath);
    }

    /**
     * Same result as getAppFile. Callers that pass a full path only read the name of the result.
     */
    public static File getFile(Context context, String name) {
        return getAppFile(context, name);
    }

    /**
     * Same result as getFileExtension: ".mp4" for "a.mp4".
     */
    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    /**
     * Same result as getFileLength: 0 for a null path or a missing file.
     */
    public static long getFileSize(String path) {
        return getFileLength(path);
    }

    /**
     * Same result as existsPath.
     */
    public static boolean fileExists(String filePath) {
        return existsPath(filePath);
    }

    /**
     * Same result as getAppFile. Callers pass a full path and read only the name of the result.
     */
    public static File toFile(Context context, String name) {
        return getAppFile(context, name);
    }

    /**
     * The part after the last separator: "clip.mp4" for "/v/clip.mp4".
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * Replaces the characters a file name cannot hold (separators, wildcards, quotes, whitespace) with "_".
     */
    public static String toFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /**
     * Path of an image file with this name in the SampleApp folder (see getAppFile).
     */
    public static String getImageFile(Context context, String name) {
        return getAppFilePath(context, name);
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) to path, replacing any old file, and returns path.
     * A failure is printed and gives null.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

}
