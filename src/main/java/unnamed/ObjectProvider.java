/*
 * Looks up a TypeProvider by class, with a separate check for whether one exists.
 */
package unnamed;

public interface ObjectProvider {

    boolean hasProvider(Class<?> cls);

    TypeProvider getProvider(Class<?> cls);
}
