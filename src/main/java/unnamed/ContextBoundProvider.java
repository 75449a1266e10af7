/*
 * Dagger factory that builds a new GlideBitmapLoader on every get() from the Context its provider
 * returns at that moment. create wraps a provider in a factory, and newInstance builds a loader
 * directly from a context.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundProvider implements Factory<GlideBitmapLoader>
{

    public final Provider<Context> contextProvider;

    public ContextBoundProvider( Provider<Context> contextProvider )
    {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProvider create(Provider<Context> contextProvider) {
        return new ContextBoundProvider(contextProvider);
    }

    public static GlideBitmapLoader newInstance(Context context) {
        return new GlideBitmapLoader( context );
    }

    @Override
    public GlideBitmapLoader get()
    {
        return newInstance(contextProvider.get());
    }
}
