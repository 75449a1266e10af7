/*
 * Dagger factory that creates a new AppEnabledProvider on every get, calling the Context provider
 * each time; create wraps a provider and newInstance builds from a given Context.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory2 implements Factory<AppEnabledProvider> {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory2(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory2 create(Provider<Context> contextProvider) {
        return new ContextBoundFactory2(contextProvider);
    }

    public static AppEnabledProvider newInstance(Context context) {
        return new AppEnabledProvider(context);
    }

    @Override
    public AppEnabledProvider get() {
        return newInstance(contextProvider.get());
    }
}
