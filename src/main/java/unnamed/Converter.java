/*
 * Declares a one-method conversion from a T value to an R.
 */
package unnamed;

public interface Converter<T, R> {
    R apply(T t);
}
