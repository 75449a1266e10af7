/*
 * Closes a possibly null resource without letting a close error replace an earlier failure. With
 * no cause, the close error is rethrown unchecked; with a cause, it is added to that cause as
 * suppressed.
 */
package unnamed;

import java.io.Closeable;
import kotlin.ExceptionsKt;

public final class Closeables {
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            ExceptionsKt.addSuppressed(cause, e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
