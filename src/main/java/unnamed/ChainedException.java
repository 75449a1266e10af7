package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ChainedException extends Exception {
    public ChainedException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * When bit value 2 of mask is set, the cause is dropped. For example, a mask of 2 gives a null cause.
     */
    public ChainedException(String str, Throwable th, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (mask & 2) != 0 ? null : th);
    }
}
