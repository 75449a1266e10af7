/*
 * Dagger factory for ProvidedModel with no dependencies; the factory itself is a shared singleton,
 * yet get and create each construct a fresh model.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonModelProvider implements Factory<ProvidedModel> {

    public static final class SingletonHolder {
        /**
         * Built lazily on the first getInstance call, when the JVM initializes this nested class.
         */
        public static final SingletonModelProvider INSTANCE = new SingletonModelProvider();
    }

    public static SingletonModelProvider getInstance() {
        return SingletonModelProvider.SingletonHolder.INSTANCE;
    }

    public static ProvidedModel create() {
        return new ProvidedModel();
    }

    @Override
    public ProvidedModel get() {
        return create();
    }

}
