package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Outcome type with three forms: Empty, Message2 carrying a string, and Failure carrying a
 * Throwable.
 */
public abstract class Result2 {
    /**
     * The marker is ignored. Subclasses pass null and end in the no-arg constructor.
     */
    public Result2(DefaultConstructorMarker marker) {
        this();
    }

    public Result2() {
    }

    public static final class Empty extends Result2 {
        public Empty() {
            super(null);
        }
    }

    public static final class Message2 extends Result2 {
        public final String deliveryMode;

        public Message2(String deliveryMode) {
            super(null);
            this.deliveryMode = deliveryMode;
        }

        /**
         * Returns the deliveryMode field.
         */
        public final String getMessage() {
            return deliveryMode;
        }
    }

    public static final class Failure extends Result2 {
        public final Throwable throwable;

        public Failure(Throwable throwable) {
            super(null);
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return throwable;
        }
    }
}
