/*
 * Computes MD5 digests as hex strings for an input stream, a file path or a string. md5File and
 * md5String each open a stream and pass it to md5Stream, which does the hashing. Every exception
 * is printed and turns into a null result instead of being thrown.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * @description: md5 processing tool
 */
public class Md5Utils {
    public static String md5Stream(InputStream fis) {
        String md5result = null;
        byte[] buf = new byte[1024];
        BufferedInputStream bis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(fis);
            int read;
            // read returns -1 at end of stream, which ends the loop. Only the bytes actually read
            // are fed to the digest, so a final short chunk of 300 bytes adds just those 300.
            while ((read = bis.read(buf)) > 0) {
                md.update(buf, 0, read);
            }
            // Reached only after the whole stream is consumed; any earlier exception leaves
            // md5result null.
            md5result = HexUtils.toHexString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(bis);
        }
        return md5result;
    }

    public static String md5File(String file) {
        FileInputStream fis = null;
        String md5result = null;

        try {
            // A missing or unreadable file throws here, is caught below, and yields null.
            fis = new FileInputStream(file);
            md5result = md5Stream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fis);
        }
        return md5result;
    }

    public static String md5String(String string) {
        String md5result = null;
        ByteArrayInputStream bais;

        try {
            // getBytes() uses the platform default charset, so the same text can hash differently
            // under another charset; a null string throws and gives null.
            bais = new ByteArrayInputStream(string.getBytes());
            md5result = md5Stream(bais);
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5result;
    }
}
