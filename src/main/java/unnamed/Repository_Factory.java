/*
 * Dagger factory for Repository with no dependencies: one shared factory instance lives in a
 * holder class, and each get or newInstance call constructs a new Repository.
 */
package unnamed;

import dagger.internal.Factory;

public final class Repository_Factory implements Factory<Repository> {

    public static final class InstanceHolder {
        public static final Repository_Factory INSTANCE = new Repository_Factory();
    }

    public static Repository_Factory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Repository newInstance() {
        return new Repository();
    }

    @Override
    public Repository get() {
        return newInstance();
    }
}
