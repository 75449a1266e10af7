/*
 * Dagger factory that builds a ContextHolder around the Context taken from its provider. Each call
 * to get asks the provider and calls newInstance, so no holder is cached here; create only wraps a
 * provider.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory3 implements Factory<ContextHolder>
{
    public final Provider<Context> contextProvider;
    public ContextFactory3(final Provider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }
    public static ContextFactory3 create(final Provider<Context> provider2) {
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
