/*
 * A Filter that adds a single method testing one value and returning a boolean.
 */
package unnamed;

public interface FilterPredicate<T> extends Filter<T> {
  boolean matches(T value);
}
