package unnamed;

/**
 * Receives a hub together with an event payload.
 */
public interface SentryEventCallback {
    void onEvent(SentryHub sentryHub, io.sentry.e0 payload);
}
