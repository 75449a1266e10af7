/*
 * Dagger factory whose get builds a new DefaultComponent on each call, with no caching; the shared
 * factory lives in a nested holder class, so it is created only when getInstance first loads that
 * holder.
 */
package unnamed;

import dagger.internal.Factory;

public final class DefaultComponentProvider implements Factory<DefaultComponent> {

    public static final class InstanceHolder {
        public static final DefaultComponentProvider INSTANCE = new DefaultComponentProvider();
    }

    public static DefaultComponentProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultComponent create() {
        return new DefaultComponent();
    }

    @Override
    public DefaultComponent get() {
        return create();
    }
}
