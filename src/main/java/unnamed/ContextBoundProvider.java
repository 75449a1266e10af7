package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Provider5<GlideBitmapLoader>
{

    public final Provider2<Context> contextProvider;

    public ContextBoundProvider( Provider2<Context> contextProvider )
    {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundProvider create(Provider2<Context> contextProvider) {
        return new ContextBoundProvider(contextProvider);
    }

    public static GlideBitmapLoader newInstance(Context context) {
        return new GlideBitmapLoader( context );
    }

    @Override
    public GlideBitmapLoader get()
    {
        // Each get() builds a new GlideBitmapLoader from the context the provider returns at that
        // moment. Nothing is cached.
        return newInstance(contextProvider.get());
    }
}
