/*
 * Dagger factory with no dependencies whose get builds a fresh NoArgObject on each call. The
 * single shared factory is created when SingletonHolder is first used.
 */
package unnamed;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<NoArgObject> {
    public static NoArgFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static NoArgObject newInstance() {
        return new NoArgObject();
    }

    @Override
    public NoArgObject get() {
        return newInstance();
    }

    public static final class SingletonHolder {
        public static final NoArgFactory instance = new NoArgFactory();

    }
}
