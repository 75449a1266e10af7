package unnamed;

import android.content.Context;

/**
 * Each get() creates a new AppEnabledProvider from the context supplied at that call.
 */
public final class ContextBoundFactory2 implements Provider5<AppEnabledProvider> {
    public final Provider2<Context> contextProvider;

    public ContextBoundFactory2(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory2 create(Provider2<Context> contextProvider) {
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
