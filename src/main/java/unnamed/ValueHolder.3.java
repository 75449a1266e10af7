package unnamed;

/**
 * Read-only access to a single value of type T.
 */
public interface ValueHolder<T> {
    public T getValue();
}
