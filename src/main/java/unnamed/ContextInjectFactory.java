/*
 * Dagger factory that builds a new UriMapper from a Context each time get is called. create wraps
 * a Context provider, and newInstance builds a UriMapper directly from a given Context.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextInjectFactory implements Factory<UriMapper> {

    public final Provider<Context> contextProvider;

    @Override
    public UriMapper get() {
        return newInstance(this.contextProvider.get());
    }

    public static ContextInjectFactory create(Provider<Context> contextProvider) {
        return new ContextInjectFactory(contextProvider);
    }

    public static UriMapper newInstance(Context context) {
        return new UriMapper(context);
    }

    public ContextInjectFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
