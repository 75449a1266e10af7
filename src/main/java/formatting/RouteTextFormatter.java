package formatting;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names for the files that cache spoken route instructions.
 */
public final class RouteTextFormatter {
    private RouteTextFormatter() {
    }

    /**
     * A file name that stands for the text: the 32 hex digits of its MD5, so any text (Persian,
     * punctuation, slashes) maps to a safe name and the same text always to the same file.
     */
    public static String toFileName(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5; without it the hash code still names the text.
            return Integer.toHexString(text.hashCode());
        }
    }
}
