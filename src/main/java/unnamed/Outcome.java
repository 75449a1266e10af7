package unnamed;

/**
 * Result of a request: a {@link Success} (or {@link CodedValue}) carrying a value, or a
 * {@link Failure} carrying an error. A plain Outcome is neither, so both callbacks are skipped.
 */
public class Outcome<V, E> {

    /**
     * Receives the value or error unwrapped by the on-methods.
     */
    public interface Callback<T> {
        void invoke(T value);
    }

    public boolean isSuccessful() {
        return this instanceof Success || this instanceof CodedValue;
    }

    public boolean isFailure() {
        return this instanceof Failure;
    }

    @SuppressWarnings("unchecked")
    public void onSuccess(Callback<V> callback) {
        if (this instanceof Success) {
            callback.invoke(((Success<V, E>) this).value);
        } else if (this instanceof CodedValue) {
            callback.invoke(((CodedValue<V, E>) this).value);
        }
    }

    @SuppressWarnings("unchecked")
    public void onFailure(Callback<E> callback) {
        if (this instanceof Failure) {
            callback.invoke(((Failure<V, E>) this).error);
        }
    }

    /**
     * Same as {@link #onFailure}.
     */
    public void onError(Callback<E> callback) {
        onFailure(callback);
    }
}
