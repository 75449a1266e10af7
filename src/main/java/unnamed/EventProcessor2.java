/*
 * Callback that receives a Sentry event for processing and returns nothing.
 */
package unnamed;

public interface EventProcessor2 {
    void process(io.sentry.e sentryEvent);
}
