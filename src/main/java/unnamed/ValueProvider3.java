/*
 * Describes a value by its ReflectElement type and produces it from a ValueContext.
 */
package unnamed;

public interface ValueProvider3<T> {
    ReflectElement getType();

    T getValue(ValueContext context);
}
