/*
 * Callback receiving one result value of type T.
 */
package unnamed;

public interface ResultCallback8<T> {
    void onResult(T result);
}
