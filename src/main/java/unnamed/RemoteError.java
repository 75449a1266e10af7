/*
 * Every subclass calls the marker constructor with null, which only forwards to the no-argument
 * constructor. The base class holds no state, so each form carries just its own field, and code
 * tells the forms apart by subclass.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Outcome type with three forms: Empty, Message carrying a string, and Failure carrying a
 * Throwable.
 */
public abstract class RemoteError {
    public RemoteError(DefaultConstructorMarker marker) {
        this();
    }

    public RemoteError() {
    }

    public static final class Empty extends RemoteError {
        public Empty() {
            super(null);
        }
    }

    public static final class Message extends RemoteError {
        /**
         * Stored as given; the constructor does not reject null.
         */
        public final String message;

        public Message(String message) {
            super(null);
            this.message = message;
        }

        /**
         * Returns the message field.
         */
        public final String getMessage() {
            return message;
        }
    }

    public static final class Failure extends RemoteError {
        /**
         * Stored as given; the constructor does not reject null.
         */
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
