package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements ComponentFactory<ContextService> {
    public final InstanceProvider<Context> contextProvider;

    public ContextBoundFactory(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(InstanceProvider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static ContextService newInstance(Context context) {
        return new ContextService(context);
    }

    @Override
    public ContextService get() {
        // Builds a new ContextService on every call from a fresh provider value; nothing is
        // cached.
        return newInstance(this.contextProvider.get());
    }
}
