/*
 * Dagger factory for Subtractor whose single shared instance sits in a nested holder class; each
 * get still returns a new Subtractor.
 */
package unnamed;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory<Subtractor> {
    public static ServiceProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Subtractor createInstance() {
        return new Subtractor();
    }

    @Override
    public Subtractor get() {
        return createInstance();
    }

    public static final class SingletonHolder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }
}
