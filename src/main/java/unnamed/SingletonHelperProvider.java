package unnamed;

/**
 * The provider itself is a single lazily built instance, but get returns a new ProvidedHelper on
 * every call.
 */
public final class SingletonHelperProvider implements Provider5<ProvidedHelper> {
    public static final class SingletonHolder {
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
