package unnamed;

import android.content.Context;

/**
 * Each get() builds a new ContextProvider from the current context; nothing is cached between
 * calls.
 */
public final class ContextProviderFactory implements Provider5<ContextProvider> {
    public final Provider2<Context> contextProvider;

    public ContextProviderFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(Provider2<Context> contextProvider) {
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
