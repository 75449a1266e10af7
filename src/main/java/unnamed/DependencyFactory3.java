package unnamed;

/**
 * Supplies ScreenDependencies whose eleven dependencies arrive as DoubleCheckedProvider.lazy
 * wrappers, not as resolved instances.
 */
public final class DependencyFactory3 implements Provider5<ScreenDependencies> {
    public final Provider2<AppConfig> cacheProvider;
    public final Provider2<NetworkMonitor> configProvider;
    public final Provider2<MediaPlayer> defaultDispatcherProvider;
    public final Provider2<MediaPlayer> ioDispatcherProvider;
    public final Provider2<MediaPlayer> mainDispatcherProvider;
    public final Provider2<ServiceFactory> networkProvider;
    public final Provider2<ServiceLocator3> primaryStoreProvider;
    public final Provider2<ServiceLocator3> secondaryStoreProvider;
    public final Provider2<MediaPlayer> scopeProvider;
    public final Provider2<ServiceLocator3> tertiaryStoreProvider;
    public final Provider2<MediaPlayer> unconfinedDispatcherProvider;

    /**
     * Parameters are positional. Five share the MediaPlayer type and three share ServiceLocator3,
     * so a swapped order still compiles but wires the wrong provider. cacheProvider holds the
     * AppConfig provider, and configProvider holds the NetworkMonitor provider.
     */
    public DependencyFactory3(Provider2<NetworkMonitor> provider, Provider2<MediaPlayer> provider2, Provider2<MediaPlayer> provider22, Provider2<MediaPlayer> provider23, Provider2<MediaPlayer> provider24, Provider2<MediaPlayer> provider25, Provider2<ServiceLocator3> provider26, Provider2<ServiceLocator3> provider27, Provider2<AppConfig> provider28, Provider2<ServiceFactory> provider29, Provider2<ServiceLocator3> provider210) {
        this.configProvider = provider;
        this.ioDispatcherProvider = provider2;
        this.mainDispatcherProvider = provider22;
        this.defaultDispatcherProvider = provider23;
        this.unconfinedDispatcherProvider = provider24;
        this.scopeProvider = provider25;
        this.primaryStoreProvider = provider26;
        this.secondaryStoreProvider = provider27;
        this.cacheProvider = provider28;
        this.networkProvider = provider29;
        this.tertiaryStoreProvider = provider210;
    }

    public static DependencyFactory3 create(Provider2<NetworkMonitor> provider, Provider2<MediaPlayer> provider2, Provider2<MediaPlayer> provider22, Provider2<MediaPlayer> provider23, Provider2<MediaPlayer> provider24, Provider2<MediaPlayer> provider25, Provider2<ServiceLocator3> provider26, Provider2<ServiceLocator3> provider27, Provider2<AppConfig> provider28, Provider2<ServiceFactory> provider29, Provider2<ServiceLocator3> provider210) {
        return new DependencyFactory3(provider, provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210);
    }

    public static ScreenDependencies newInstance(Provider6<NetworkMonitor> provider6, Provider6<MediaPlayer> provider62, Provider6<MediaPlayer> provider63, Provider6<MediaPlayer> provider64, Provider6<MediaPlayer> provider65, Provider6<MediaPlayer> provider66, Provider6<ServiceLocator3> provider67, Provider6<ServiceLocator3> provider68, Provider6<AppConfig> provider69, Provider6<ServiceFactory> provider610, Provider6<ServiceLocator3> provider611) {
        return new ScreenDependencies(provider6, provider62, provider63, provider64, provider65, provider66, provider67, provider68, provider69, provider610, provider611);
    }

    @Override
    public ScreenDependencies get() {
        // Each call builds a new ScreenDependencies with new wrappers. The argument order here
        // must stay in step with both the fields and the ScreenDependencies constructor.
        return newInstance(DoubleCheckedProvider.lazy(this.configProvider), DoubleCheckedProvider.lazy(this.ioDispatcherProvider), DoubleCheckedProvider.lazy(this.mainDispatcherProvider), DoubleCheckedProvider.lazy(this.defaultDispatcherProvider), DoubleCheckedProvider.lazy(this.unconfinedDispatcherProvider), DoubleCheckedProvider.lazy(this.scopeProvider), DoubleCheckedProvider.lazy(this.primaryStoreProvider), DoubleCheckedProvider.lazy(this.secondaryStoreProvider), DoubleCheckedProvider.lazy(this.cacheProvider), DoubleCheckedProvider.lazy(this.networkProvider), DoubleCheckedProvider.lazy(this.tertiaryStoreProvider));
    }
}
