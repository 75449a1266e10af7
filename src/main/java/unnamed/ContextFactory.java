package unnamed;

import android.content.Context;

public final class ContextFactory implements Provider5<ContextHolder> {
    public final Provider2<Context> contextProvider;

    public ContextFactory(Provider2<Context> provider2) {
        this.contextProvider = provider2;
    }

    public static ContextFactory create(Provider2<Context> provider2) {
        return new ContextFactory(provider2);
    }

    public static ContextHolder newInstance(Context context) {
        return new ContextHolder(context);
    }

    @Override
    public ContextHolder get() {
        // Builds a new ContextHolder on every call from whatever context the provider returns.
        return newInstance(this.contextProvider.get());
    }
}
