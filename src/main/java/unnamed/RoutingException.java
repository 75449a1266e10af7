package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A route that could not be had from the offline engine, or an online failure passed on through
 * it; the cause, when there is one, is the error that came first.
 */
public class RoutingException extends Exception {

    public RoutingException(String message, Throwable cause) {
        super(message, cause);
    }

    public RoutingException(String message) {
        this(message, null);
    }

    /**
     * Kotlin's default-argument form: when bit 2 of mask is set, the cause is left out.
     */
    public RoutingException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }
}
