/*
 * Dagger factory for ProvidedHelper with no dependencies; one shared factory instance exists, but
 * every get or create call returns a new helper.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonHelperProvider implements Factory<ProvidedHelper> {
    public static final class SingletonHolder {
        /**
         * Holder idiom: the instance is built only when getInstance first touches this class.
         */
        public static final SingletonHelperProvider INSTANCE = new SingletonHelperProvider();
    }

    public static SingletonHelperProvider getInstance() {
        return SingletonHelperProvider.SingletonHolder.INSTANCE;
    }

    public static ProvidedHelper create() {
        return new ProvidedHelper();
    }

    @Override
    public ProvidedHelper get() {
        return create();
    }
}
