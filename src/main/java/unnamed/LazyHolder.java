/*
 * Holds a result that is either a plain success value or a Failure wrapping a Throwable. The
 * static helpers work on the unboxed value, so callers can test isSuccess or isFailure or call
 * exceptionOrNull without the wrapper. box and unbox convert between the two forms, and an
 * instance's equals, hashCode and toString delegate to the matching Impl helpers on its stored
 * value.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LazyHolder<T> implements Serializable {
    public static final Companion Companion = new Companion(null);
    public final Object value;

    public static final Throwable exceptionOrNull(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }

    public static final boolean isFailure(Object result) {
        return result instanceof Failure;
    }

    public static final boolean isSuccess(Object result) {
        // Any value that is not a Failure, null included, counts as success.
        return !(result instanceof Failure);
    }

    public static final LazyHolder box(Object value) {
        return new LazyHolder<>(value);
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    @Override
    public String toString() {
        return toStringImpl(this.value);
    }

    public LazyHolder(Object value) {
        this.value = value;
    }

    public final Object unbox() {
        return this.value;
    }

    public static <T> Object constructorImpl(Object value) {
        return value;
    }

    public static boolean equalsImpl(Object value, Object other) {
        // A bare value never equals a holder; other must be a LazyHolder whose unboxed value
        // matches, with null equal to null.
        if (!(other instanceof LazyHolder)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, ((LazyHolder) other).unbox())) {
            return false;
        }
        return true;
    }

    public static final boolean valuesEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int hashCodeImpl(Object value) {
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    public static String toStringImpl(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).toString();
        }
        // Example: value 5 prints Success(5), and a null value prints Success(null).
        return "Success(" + value + ")";
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal or both null.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
