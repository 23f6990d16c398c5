/*
 * Encrypts and decrypts strings with DES, carrying the ciphertext as Base64 or hex text. The
 * string methods turn text and key into bytes, optionally replace the key with the hex text of its
 * bytes, then call encryptBytes or decryptBytes, which build a DES key from the raw key bytes and
 * run the cipher in a single doFinal call. Cipher failures come out as IllegalStateException
 * wrapping the original exception.
 */
package app.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    /**
     * Uses the hex-expanded key, so it pairs with encrypt and not with encryptToString or
     * encryptHex.
     */
    public static String decrypt(String source, String key) {
        return decryptBase64(source,key,true);
    }

    public static String encrypt(String source, String key) {
        return encryptBase64(source, key, true);
    }

    /**
     * Uses the raw key bytes and java.util.Base64, unlike encrypt, which expands the key to hex
     * text first.
     */
    public static String encryptToString(String vIn, String vKey) {
        byte[] data = encryptBytes(vIn.getBytes(), vKey.getBytes());
        byte[] output=java.util.Base64.getEncoder().encode(data);
        return new String(output);
    }

    public static String encryptHex(String vIn, String vKey) {
        byte[] enStr = null;
        try {
            // The key bytes go straight into a SecretKeySpec rather than through DESKeySpec as in
            // encryptBytes, and the ciphertext is returned as HexUtils hex text instead of Base64.
            SecretKeySpec keySpec = new SecretKeySpec(vKey.getBytes(), "DES");
            //using DES in ECB mode
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            //初始化
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            //encrypting the Data
            enStr = cipher.doFinal(vIn.getBytes());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return HexUtils.toHexString(enStr);
    }

    /**
     * DESKeySpec takes the first 8 bytes of key; a key shorter than 8 bytes makes it throw, which
     * is rethrown as IllegalStateException.
     */
    public static byte[] decryptBytes(byte[] src, byte[] key) {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        byte[] rawKey = key;
        try {
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(rawKey);

            // 创建一个密匙工厂,然后用它把DESKeySpec转换成 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

            // 正式执行解密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encryptBytes(byte[] src, byte[] key) {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        byte[] rawKey = key;
        try {
            // 从原始密匙数据创建一个DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(rawKey);

            // 创建一个密匙工厂,然后用它把DESKeySpec对象转换成 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

            // 正式执行加密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptBase64(String dataStr, String keyHex, boolean isKeyHex) {
        // A null input returns null before the key is read.
        if (dataStr == null) {
            return null;
        }
        byte[] keySrc = keyHex.getBytes();
        // With isKeyHex the key is replaced by the HexUtils hex text of its bytes, and DESKeySpec
        // then uses the first 8 bytes of that text.
        byte[] keyByte = isKeyHex ? toHexKey(keyHex).getBytes() : keySrc;
        // Base64 here resolves to the class in this package, not java.util.Base64 as used in
        // encryptToString.
        byte[] data = Base64.decode(dataStr.getBytes());
        byte[] output = decryptBytes(data, keyByte);
        // new String and the getBytes calls use the platform default charset, so encrypting and
        // decrypting sides must share it.
        return new String(output);
    }

    public static String encryptBase64(String dataStr, String keyHex, boolean isKeyHex) {
        byte[] keySrc = keyHex.getBytes();
        byte[] keyByte = isKeyHex ? toHexKey(keyHex).getBytes() : keySrc;

        byte[] data = encryptBytes(dataStr.getBytes(), keyByte);
        byte[] output = Base64.encode(data);
        return new String(output);
    }

    /**
     * Gives the hex text of the key's default-charset bytes; it becomes the effective key whenever
     * isKeyHex is true.
     */
    public static String toHexKey(String keyHex) {
        return HexUtils.toHexString(keyHex.getBytes());
    }

}
