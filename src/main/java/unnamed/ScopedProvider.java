package unnamed;

import com.google.common.base.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} that scopes the given provider so that it only produces a single instance.
 */
public final class ScopedProvider<T> implements Provider<T> {

    /**
     * A private sentinel, so a provider that returns null is still cached and not called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * A provider that is already scoped is returned as is, so it is never wrapped twice.
     */
    public static <P extends Provider<T>, T> Provider<T> of(P provider) {
        Preconditions.checkNotNull(provider);
        // Already scoped
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider<>(provider);
    }

    /**
     * On first store it returns resolved. If a re-entrant call already stored a value during
     * provider.get(), a different value is logged and the value already stored is kept.
     */
    public static Object resolve(Object unresolved, Object resolved) {
        boolean greatScott = !(unresolved != UNINITIALIZED);
        if (greatScott) {
            return resolved;
        }

        if (unresolved != resolved) {
            Logs.error("Scoped provider was invoked recursively returning "
                            + "different results: ",
                    unresolved,
                    " & ",
                    resolved,
                    ". This is likely due to a circular dependency.");
            return unresolved;
        }

        return resolved;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Volatile read first, then a re-read under the lock, so provider.get() runs at most once
        // across threads.
        Object tempInstance = instance;

        if (tempInstance == UNINITIALIZED) {
            synchronized (this) {
                tempInstance = instance;
                if (tempInstance == UNINITIALIZED) {
                    tempInstance = provider.get();
                    tempInstance = resolve(instance, tempInstance);
                    instance = tempInstance;

                    // The provider is no longer needed once the instance is stored.
                    provider = null;
                }
            }
        }

        return (T) tempInstance;
    }
}
