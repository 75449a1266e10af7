/*
 * A Dagger factory that builds a new DefaultDependency on every get call. Its own single instance
 * lives in a nested holder class.
 */
package unnamed;

import dagger.internal.Factory;

public final class DefaultDependencyFactory implements Factory<DefaultDependency> {
    public static DefaultDependencyFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultDependency create() {
        return new DefaultDependency();
    }

    @Override
    public DefaultDependency get() {
        return create();
    }

    /**
     * The holder's INSTANCE is created when getInstance first touches this class.
     */
    public static final class InstanceHolder {
        public static final DefaultDependencyFactory INSTANCE = new DefaultDependencyFactory();
    }
}
