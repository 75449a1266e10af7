/*
 * Dagger factory that builds a ContextProvider from the Context its injected provider returns;
 * get() asks that provider for a Context on each call and wraps it through newInstance, which
 * callers can also use directly.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<ContextProvider> {
    public final Provider<Context> contextProvider;

    public ContextProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(Provider<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    public static ContextProvider newInstance(Context context) {
        return new ContextProvider(context);
    }

    @Override
    public ContextProvider get() {
        return newInstance(contextProvider.get());
    }
}
