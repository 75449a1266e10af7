/*
 * Dagger Factory returning a fresh NoArgDependency on each get; the factory itself is one shared
 * instance, created when Holder is first used.
 */
package unnamed;

import dagger.internal.Factory;

public final class NoArgDependencyProvider implements Factory<NoArgDependency> {

    public static NoArgDependency create() {
        return new NoArgDependency();
    }

    @Override
    public NoArgDependency get() {
        return create();
    }


    public static NoArgDependencyProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final NoArgDependencyProvider INSTANCE = new NoArgDependencyProvider();
    }
}
