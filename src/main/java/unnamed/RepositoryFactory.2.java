package unnamed;

import dagger.internal.Factory;

/**
 * Stateless singleton factory. Each get creates a new Repository.
 */
public final class RepositoryFactory implements Factory<Repository> {

    public static final class InstanceHolder {
        public static final RepositoryFactory INSTANCE = new RepositoryFactory();
    }

    /**
     * The holder class defers creating the instance until first use.
     */
    public static RepositoryFactory getInstance() {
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
