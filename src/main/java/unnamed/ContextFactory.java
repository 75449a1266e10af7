/*
 * Dagger factory that asks its provider for a Context on each get and wraps it in a new
 * ContextHolder; newInstance does the wrapping for callers that already hold a Context.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<ContextHolder> {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider2) {
        this.contextProvider = provider2;
    }

    public static ContextFactory create(Provider<Context> provider2) {
        return new ContextFactory(provider2);
    }

    public static ContextHolder newInstance(Context context) {
        return new ContextHolder(context);
    }

    @Override
    public ContextHolder get() {
        return newInstance(this.contextProvider.get());
    }
}
