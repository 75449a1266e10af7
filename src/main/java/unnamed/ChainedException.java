package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ChainedException extends Exception {
    public ChainedException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * When bit value 2 of i is set, the cause is dropped. For example, i of 2 gives a null cause.
     */
    public ChainedException(String str, Throwable th, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? null : th);
    }
}
