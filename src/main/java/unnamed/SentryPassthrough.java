/*
 * Identity hooks that return the given object unchanged, ignoring the listener and hint, so
 * nothing is dropped or altered.
 */
package unnamed;

public final class SentryPassthrough {
    public static io.sentry.f0 passThroughEvent(
            tf6 sdkListener,
            io.sentry.f0 event,
            EventHint hint) {
        return event;
    }

    public static io.sentry.protocol.c0 passThroughTransaction(
            tf6 sdkListener,
            io.sentry.protocol.c0 transaction,
            EventHint hint) {
        return transaction;
    }
}
