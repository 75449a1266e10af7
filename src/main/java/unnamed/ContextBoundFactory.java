/*
 * Builds a new ContextService on every get call, taking a Context from the injected provider.
 * create and newInstance are static shortcuts that make the factory or the service directly.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextBoundFactory implements ComponentFactory<ContextService> {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static ContextService newInstance(Context context) {
        return new ContextService(context);
    }

    @Override
    public ContextService get() {
        return newInstance(this.contextProvider.get());
    }
}
