package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ChainedException extends Exception {
    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * When bit value 2 of mask is set, the cause is dropped. For example, a mask of 2 gives a null cause.
     */
    public ChainedException(String message, Throwable cause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }
}
