package app.util;

/**
 * Hex text for byte arrays, two lower-case digits per byte.
 */
public class HexUtils {

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Example: {0x0f, (byte) 0xa0} gives "0fa0". A null array gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
