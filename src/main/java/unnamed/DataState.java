package unnamed;

/**
 * Result of a load. Success carries a value, Loading carries nothing, and Failure carries the
 * error that ended the load. Callers tell the cases apart by subclass.
 */
public class DataState<T> {

    public static class Success<T> extends DataState<T> {
        public final T value;

        public Success(T data) {
            this.value = data;
        }

        public static <T> Success<T> of(T data) {
            return new Success<>(data);
        }

        public T getValue() {
            return value;
        }
    }

    public static class Loading<T> extends DataState<T> {
        /**
         * Each call returns a new instance, so test by type, not identity.
         */
        public static <T> Loading<T> of() {
            return new Loading<T>();
        }
    }

    public static class Failure<T> extends DataState<T> {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }

        public static <T> Failure<T> of(Throwable error) {
            return new Failure<>(error);
        }

        public Throwable getError() {
            return error;
        }
    }
}
