/*
 * Constructor-only type taking an enable flag and a Sentry protocol user object.
 */
package unnamed;

public final class SentryEventOptions {

    public SentryEventOptions(boolean enable, io.sentry.protocol.p user) {
    }
}
