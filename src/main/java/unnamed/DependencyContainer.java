/*
 * Lookup contract that resolves instances by class or QualifiedKey, either directly, as sets,
 * through a ValueProvider or as a DeferredValue.
 */
package unnamed;

import java.util.Set;

public interface DependencyContainer {
    <T> T get(Class<T> cls);

    <T> Set<T> getAll(Class<T> cls);

    <T> T getInstance(QualifiedKey<T> key);

    <T> Set<T> getSet(QualifiedKey<T> key);

    <T> ValueProvider<T> provide(QualifiedKey<T> key);

    <T> ValueProvider<T> provideOf(Class<T> cls);

    <T> ValueProvider<Set<T>> provideSet(QualifiedKey<T> key);

    <T> DeferredValue<T> lazy(QualifiedKey<T> key);

    <T> DeferredValue<T> lazyOf(Class<T> cls);
}
