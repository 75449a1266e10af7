/*
 * Each method chains two io.sentry.util helper calls and returns the resulting string.
 */
package unnamed;

public final class SentryHeadersKt {
    public static String currentTraceParent() {
        return io.sentry.util.k0.c(io.sentry.util.j0.b());
    }

    public static String currentBaggage() {
        return io.sentry.util.k0.d(io.sentry.util.j0.a());
    }
}
