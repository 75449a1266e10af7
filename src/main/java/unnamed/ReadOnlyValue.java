/*
 * Generic contract for anything that exposes one value of type T through getValue.
 */
package unnamed;

public interface ReadOnlyValue<T> {
    public T getValue();
}
