/*
 * One static helper turns any string into fixed-length digest text; every Java platform must offer
 * MD5, so the checked lookup failure is rethrown unchecked instead of being declared.
 */
package selbera.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignHelper {
    /** Lower-case hex MD5 of the UTF-8 bytes of value. */
    public static String sign(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x writes two digits for each byte, negative ones included, so the 16-byte
                // digest always gives 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
