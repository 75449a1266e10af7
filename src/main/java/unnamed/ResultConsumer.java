package unnamed;

/**
 * Single-method callback receiving a TResult.
 */
public interface ResultConsumer<TResult> {
    void accept(TResult result);
}
