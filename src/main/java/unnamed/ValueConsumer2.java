package unnamed;

/**
 * Callback that takes one value of type T and returns nothing.
 */
public interface ValueConsumer2<T> {
    void accept(T t2);
}
