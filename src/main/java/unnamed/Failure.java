package unnamed;

/**
 * A failed {@link Outcome}. error is what {@link Outcome#onFailure} passes to its callback.
 */
public class Failure<V, E> extends Outcome<V, E> {
    public E error;

    public Failure(E error) {
        this.error = error;
    }

    public E getValue() {
        return this.error;
    }
}
