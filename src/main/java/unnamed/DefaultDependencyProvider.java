/*
 * Dagger factory for DefaultDependency: getInstance returns one shared factory, while get and
 * create return a fresh object each time.
 */
package unnamed;

import dagger.internal.Factory;

public final class DefaultDependencyProvider implements Factory<DefaultDependency> {
    public static DefaultDependencyProvider getInstance() {
        return DefaultDependencyProvider.InstanceHolder.INSTANCE;
    }

    public static DefaultDependency create() {
        return new DefaultDependency();
    }

    @Override
    public DefaultDependency get() {
        return create();
    }

    /**
     * The shared factory is created lazily, when this nested class is first initialized.
     */
    public static final class InstanceHolder {
        public static final DefaultDependencyProvider INSTANCE = new DefaultDependencyProvider();
    }
}
