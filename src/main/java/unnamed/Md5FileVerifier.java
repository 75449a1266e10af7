/*
 * Checks a file against an expected MD5 hex string. matchesMd5 is the static entry point and
 * delegates to computeMd5 on the shared INSTANCE, which streams the file through MessageDigest in
 * 8 KB chunks and renders the 16-byte digest as 32 hex characters.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class Md5FileVerifier {

    public static final Md5FileVerifier INSTANCE = new Md5FileVerifier();

    public static final boolean matchesMd5(String expected, File file) {
        // A null or blank expected value, or a null file, yields false without reading anything.
        if (expected != null && !StringsKt.isBlank(expected) && file != null) {
            String actual = INSTANCE.computeMd5(file);
            // Comparison ignores case, so an upper-case expected hash still matches. A null
            // result, from a missing algorithm or file, counts as a mismatch.
            if (actual != null && !StringsKt.isBlank(actual) && StringsKt.equals(actual, expected, true)) {
                return true;
            }
        }
        return false;
    }

    public final String computeMd5(File file) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException exception) {
            return null;
        }

        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException exception) {
            return null;
        }

        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int count = inputStream.read(buffer);
                // read returns -1 at end of stream, and a zero count also ends the loop.
                if (count <= 0) {
                    break;
                }
                md.update(buffer, 0, count);
            }

            byte[] digest = md.digest();
            // Signum 1 treats the digest bytes as unsigned, so toString(16) never emits a minus
            // sign but drops leading zero nibbles.
            BigInteger bigInt = new BigInteger(1, digest);
            // Left-pad the hex digest to 32 characters with zeros
            String formatted = String.format("%32s", new Object[]{bigInt.toString(16)});
            return StringsKt.replace(formatted, ' ', '0', false);
        } catch (IOException exception) {
            // Read failures surface as an unchecked exception, unlike a missing file or algorithm,
            // which returns null.
            throw new RuntimeException("Unable to process file for MD5", exception);
        } finally {
            // Runs on both the success and the failure path; a failing close is only logged and
            // does not change the result.
            try {
                inputStream.close();
            } catch (IOException exception) {
                Timber.d(exception);
            }
        }
    }
}
