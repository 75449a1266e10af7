/*
 * Wraps android.os.Trace; each beginTrace needs a matching endTrace on the same thread.
 */
package unnamed;

import android.os.Trace;

public final class TraceUtils {
    public static void endTrace() {
        Trace.endSection();
    }

    public static void beginTrace(String name) {
        Trace.beginSection(name);
    }
}
