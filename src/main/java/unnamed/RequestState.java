/*
 * Defines the states a request can be in as ten final classes under one interface. Seven carry no
 * data, and each exposes a shared INSTANCE: Cancelled, Empty, Idle, Loading, Reset, Stopped and
 * Success. FailureState, IntState and BooleanState each carry a value. That value is set once in
 * the constructor and exposed both as a public final field and through a getter.
 */
package unnamed;

public interface RequestState {

    final class Cancelled implements RequestState {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    final class FailureState implements RequestState {

        /**
         * The code is a boxed Integer, so a failure may carry null in place of a code.
         */
        public final Integer code;
        public final Exception error;

        public FailureState(Integer code, Exception error) {
            this.code = code;
            this.error = error;
        }

        public final Exception getError() {
            return this.error;
        }

        public final Integer getCode() {
            return this.code;
        }
    }

    final class IntState implements RequestState {
        public final int value;

        public IntState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    final class Empty implements RequestState {
        public static final Empty INSTANCE = new Empty();
    }

    final class Idle implements RequestState {
        public static final Idle INSTANCE = new Idle();
    }

    final class Loading implements RequestState {
        public static final Loading INSTANCE = new Loading();
    }

    final class Reset implements RequestState {
        public static final Reset INSTANCE = new Reset();
    }

    final class Stopped implements RequestState {
        public static final Stopped INSTANCE = new Stopped();
    }

    final class Success implements RequestState {
        public static final Success INSTANCE = new Success();
    }

    final class BooleanState implements RequestState {
        public final boolean value;

        public BooleanState(boolean value) {
            this.value = value;
        }

        public final boolean getValue() {
            return this.value;
        }
    }
}
