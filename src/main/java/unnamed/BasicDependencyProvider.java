/*
 * Dagger factory whose get and create each build a new BasicDependency, with nothing cached.
 */
package unnamed;

import dagger.internal.Factory;

public final class BasicDependencyProvider implements Factory<BasicDependency> {
    public static BasicDependencyProvider getInstance() {
        return BasicDependencyProvider.InstanceHolder.INSTANCE;
    }

    public static BasicDependency create() {
        return new BasicDependency();
    }

    @Override
    public BasicDependency get() {
        return create();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, for example by the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static final BasicDependencyProvider INSTANCE = new BasicDependencyProvider();
    }
}
