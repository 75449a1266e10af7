/*
 * Dagger factory that builds a new SearchInstance on each get. The factory itself is a single
 * instance kept in InstanceHolder, which the JVM initialises on first access.
 */
package unnamed;

import dagger.internal.Factory;

public final class SearchInstanceFactory implements Factory<SearchInstance> {
    public static SearchInstanceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SearchInstance createInstance() {
        return new SearchInstance();
    }

    @Override
    public SearchInstance get() {
        return createInstance();
    }

    public static final class InstanceHolder {
        public static final SearchInstanceFactory INSTANCE = new SearchInstanceFactory();
    }
}
