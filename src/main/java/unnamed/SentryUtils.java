/*
 * Static helpers that forward captures to a SentryHub and supply a new CaptureHint wherever the
 * caller passes none.
 */
package unnamed;

public final class SentryUtils {
    public static io.sentry.protocol.v captureEvent(SentryHub hub, CapturedEvent event) {
        return hub.captureEvent(event, new CaptureHint());
    }

    public static io.sentry.protocol.v captureException(SentryHub hub, Throwable throwable, EventProcessor2 callback) {
        return hub.captureException(throwable, new CaptureHint(), callback);
    }

    public static io.sentry.protocol.v captureTransaction(SentryHub hub, io.sentry.protocol.c0 transaction, io.sentry.l0 traceContext, CaptureHint hintVal) {
        // The caller's hint is forwarded, with null as the fourth argument.
        return hub.captureTransaction(transaction, traceContext, hintVal, null);
    }

    public static void captureNullEvent(SentryHub hub, EventProcessor2 eventCallback) {
        // Passes a null event together with the callback.
        hub.captureWithCallback(null, eventCallback);
    }

    public static boolean isEnabled(SentryHub hub) {
        // Returns false for every hub; the argument is not read.
        return false;
    }
}
