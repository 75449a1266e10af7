/*
 * Stateless Dagger factory exposed as a singleton that the holder class creates on first
 * getInstance. Both get and create build a new SimpleDependency on every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class SimpleDependencyFactory implements Factory<SimpleDependency> {

    public static SimpleDependencyFactory getInstance() {
        return SimpleDependencyFactory.InstanceHolder.INSTANCE;
    }

    public static SimpleDependency create() {
        return new SimpleDependency();
    }

    @Override
    public SimpleDependency get() {
        return create();
    }

    public static final class InstanceHolder {
        public static final SimpleDependencyFactory INSTANCE = new SimpleDependencyFactory();
    }

}
