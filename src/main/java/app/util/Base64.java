package app.util;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding) for DesCipher. Encoding writes one line with no
 * breaks; decoding skips line breaks and any other character outside the alphabet.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
