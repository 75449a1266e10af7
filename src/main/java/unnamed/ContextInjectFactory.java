package unnamed;

import android.content.Context;

/**
 * Every get() reads the Context from the provider and builds a new UriMapper. No instance is
 * cached.
 */
public final class ContextInjectFactory implements Provider5<UriMapper> {

    public final Provider2<Context> contextProvider;

    @Override
    public UriMapper get() {
        return newInstance(this.contextProvider.get());
    }

    public static ContextInjectFactory create(Provider2<Context> contextProvider) {
        return new ContextInjectFactory(contextProvider);
    }

    public static UriMapper newInstance(Context context) {
        return new UriMapper(context);
    }

    public ContextInjectFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
