/*
 * Dagger factory for PlainDependency with one shared factory instance, created through the holder
 * class on the first getInstance call. Each get call still constructs a new PlainDependency.
 */
package unnamed;

import dagger.internal.Factory;

public final class PlainDependencyProvider implements Factory<PlainDependency> {

    public static final class SingletonHolder {
        public static final PlainDependencyProvider INSTANCE = new PlainDependencyProvider();
    }

    public static PlainDependencyProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static PlainDependency createDependency() {
        return new PlainDependency();
    }

    @Override
    public PlainDependency get() {
        return createDependency();
    }
}
