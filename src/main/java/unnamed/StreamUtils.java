/*
 * Closes a Closeable, doing nothing for null input and discarding any IOException from close;
 * other exceptions still propagate.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

@Deprecated
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }

        }
    }
}
