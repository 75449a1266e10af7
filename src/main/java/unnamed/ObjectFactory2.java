package unnamed;

import dagger.internal.Factory;

public final class ObjectFactory2
implements Factory<SessionPolicy> {
    /**
     * The factory is a single holder-loaded instance, but get() builds a new SessionPolicy on
     * every call.
     */
    public static ObjectFactory2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SessionPolicy create() {
        return new SessionPolicy();
    }

    @Override
    public SessionPolicy get() {
        return ObjectFactory2.create();
    }

    public static final class SingletonHolder {
        public static final ObjectFactory2 INSTANCE = new ObjectFactory2();
    }
}
