/*
 * Supplies a newly created SimpleDependency on every get, through a single shared provider
 * instance.
 */
package unnamed;

import javax.inject.Provider;

public final class SimpleDependencyProvider implements Provider<SimpleDependency> {

    /**
     * The holder defers creating the provider until getInstance first runs, and class
     * initialization creates it once.
     */
    public static final class SingletonHolder {
        public static final SimpleDependencyProvider INSTANCE = new SimpleDependencyProvider();
    }

    public static SimpleDependencyProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SimpleDependency createSimpleDependency() {
        return new SimpleDependency();
    }

    @Override
    public SimpleDependency get() {
        return createSimpleDependency();
    }
}
