/*
 * Single-method predicate that returns true when a value of T passes.
 */
package unnamed;

public interface Filter2<T> {
    boolean test(T value);
}
