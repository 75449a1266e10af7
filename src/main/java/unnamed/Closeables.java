package unnamed;

import java.io.Closeable;
import kotlin.ExceptionsKt;

public final class Closeables {
    public static final void closeQuietly(Closeable closeable, Throwable th) {
        if (closeable == null) {
            return;
        }
        // With no pending throwable, a close failure is rethrown unchecked. With one, the close
        // failure is attached to it and swallowed.
        if (th == null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // The throw keeps the compiler aware that flow ends here; sneakyThrow never
                // returns normally.
                throw sneakyThrow(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            ExceptionsKt.addSuppressed(th, e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
