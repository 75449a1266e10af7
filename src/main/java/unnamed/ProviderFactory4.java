package unnamed;

import javax.inject.Provider;
import com.google.common.base.Preconditions;

public final class ProviderFactory4 {
    /**
     * Returns the argument itself when it already is a Provider, otherwise wraps it so that each
     * get() forwards to it.
     */
    public static <T> Provider<T> wrapProvider(final Provider<T> instanceProvider) {
        Preconditions.checkNotNull(instanceProvider);
        return instanceProvider instanceof Provider ? (Provider<T>) instanceProvider : new Provider<T>() {
            @Override
            public T get() {
                return instanceProvider.get();
            }
        };
    }
}
