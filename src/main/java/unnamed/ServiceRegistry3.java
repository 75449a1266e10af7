/*
 * Lazily creates and caches one CarService per class: register stores a factory and an optional
 * name mapping, and get returns the cached instance or builds it once through the factory.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry3 {

    public final Map<Class<?>, CarService> instances = new HashMap<>();
    public final Map<Class<?>, RuntimeException> failures = new HashMap<>();
    public final Map<Class<?>, NodeProvider2<? extends CarService>> factories = new HashMap<>();


    /**
     * Name lookups are written only when register gets a non-null name; get does not read them.
     */
    public final Map<String, Class<?>> classesByName = new HashMap<>();
    public final Map<Class<?>, String> namesByClass = new HashMap<>();

    public <T extends CarService> void register(
            Class<T> clazz,
            String name,
            NodeProvider2<T> factory
    ) {
        factories.put(clazz, factory);
        if (name != null) {
            classesByName.put(name, clazz);
            namesByClass.put(clazz, name);

        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> clazz)
    {
        // A factory failure is cached, so every later get for that class rethrows the same
        // exception, even after register installs a new factory.
        RuntimeException failure = failures.get(clazz);
        if (failure != null) {
            throw failure;
        }

        CarService instance = instances.get(clazz);
        if (instance != null) {
            return (T) instance;
        }

        NodeProvider2<? extends CarService> factory = factories.get(clazz);

        if (factory != null) {
            try {
                CarService service = factory.getNode();

                instances.put(clazz, service);
                return (T) service;

            } catch (RuntimeException ex) {
                failures.put(clazz, ex);
                throw ex;
            }
        }
        // Reached only for a class with no factory; nothing is cached in that case.
        Failures.fail(
                "The class '",
                clazz,
                "' does not correspond to a car service"
        );
        return null;
    }

}
