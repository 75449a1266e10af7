/*
 * Read access to a value paired with a flag saying whether it is ready.
 */
package unnamed;

public interface ReadableState<T> {
    T getValue();

    boolean isReady();
}
