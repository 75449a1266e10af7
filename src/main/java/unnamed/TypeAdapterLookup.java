/*
 * Looks up a LocationSource adapter for a class, or reports whether one exists.
 */
package unnamed;

public interface TypeAdapterLookup {
    LocationSource getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
