/*
 * Encodes bytes as standard padded Base64 text with no line breaks, using java.util.Base64.
 */
package single_server.pub;

public class Base64 {

    public static String byteArrayToBase64(byte[] a) {
        return java.util.Base64.getEncoder().encodeToString(a);
    }
}
