package unnamed;

/**
 * The provider is resolved on each get, so every call builds a new AppManager.
 */
public final class ManagerFactory implements Provider5<AppManager> {
    public final Provider2<AppStore> provider;

    public ManagerFactory(Provider2<AppStore> provider) {
        this.provider = provider;
    }

    public static ManagerFactory create(Provider2<AppStore> provider) {
        return new ManagerFactory(provider);
    }

    public static AppManager createViewModel(AppStore app) {
        return new AppManager(app);
    }

    @Override 
    public AppManager get() {
        return createViewModel(provider.get());
    }
}
