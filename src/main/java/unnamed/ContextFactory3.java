package unnamed;

import android.content.Context;

/**
 * Builds a new ContextHolder on every get, reading the context again each time.
 */
public final class ContextFactory3 implements Provider5<ContextHolder>
{
    public final Provider2<Context> contextProvider;
    public ContextFactory3(final Provider2<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }
    public static ContextFactory3 create(final Provider2<Context> provider2) {
        return new ContextFactory3(provider2);
    }
    public static ContextHolder newInstance(final Context context) {
        return new ContextHolder(context);
    }
    @Override
    public ContextHolder get() {
        return newInstance(this.contextProvider.get());
    }
}
