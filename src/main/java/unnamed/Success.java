package unnamed;

/**
 * A successful {@link Outcome}. value is what {@link Outcome#onSuccess} passes to its callback.
 */
public class Success<V, E> extends Outcome<V, E> {
    public V value;

    public Success(V value) {
        this.value = value;
    }

    public V getValue() {
        return this.value;
    }
}
