package unnamed;

/**
 * Single-method callback receiving a TResult.
 */
public interface t8e<TResult> {
    void b(TResult result);
}
