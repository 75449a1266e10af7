/*
 * Declares an empty generic interface with type parameters F and T.
 */
package unnamed;

public interface TypeConverter<F, T> {
}
