/*
 * Keeps the constructor argument in the final hub field and adds no behavior.
 */
package unnamed;

public final class SentryHubHolder implements io.sentry.w.a {
    public final io.sentry.e0 hub;

    public SentryHubHolder(io.sentry.e0 hub) {
        this.hub = hub;
    }
}
