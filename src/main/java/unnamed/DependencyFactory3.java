/*
 * Dagger factory that produces a ScreenDependencies from eleven injected providers without calling
 * get on any of them itself. The constructor and create store the providers in fields. get passes
 * each field through DoubleCheckedProvider.lazy and hands the eleven results to newInstance in the
 * order the constructor received them. newInstance just calls the ScreenDependencies constructor,
 * so code outside the component can supply its own Provider6 values in that same order.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;


public final class DependencyFactory3 implements Factory<ScreenDependencies> {
    public final Provider<AppConfig> cacheProvider;
    public final Provider<NetworkMonitor> configProvider;
    /**
     * This field and the other four MediaPlayer providers are told apart only by field name and by
     * position in the argument lists.
     */
    public final Provider<MediaPlayer> defaultDispatcherProvider;
    public final Provider<MediaPlayer> ioDispatcherProvider;
    public final Provider<MediaPlayer> mainDispatcherProvider;
    public final Provider<ServiceFactory> networkProvider;
    /**
     * The three Retrofit providers take positions seven, eight and eleven in every argument list;
     * tertiaryStoreProvider comes last, after the AppConfig and ServiceFactory providers.
     */
    public final Provider<Retrofit> primaryStoreProvider;
    public final Provider<Retrofit> secondaryStoreProvider;
    public final Provider<MediaPlayer> scopeProvider;
    public final Provider<Retrofit> tertiaryStoreProvider;
    public final Provider<MediaPlayer> unconfinedDispatcherProvider;

    /**
     * Parameters are positional. Five share the MediaPlayer type and three share Retrofit,
     * so a swapped order still compiles but wires the wrong provider. cacheProvider holds the
     * AppConfig provider, and configProvider holds the NetworkMonitor provider.
     */
    public DependencyFactory3(Provider<NetworkMonitor> provider, Provider<MediaPlayer> provider2, Provider<MediaPlayer> provider22, Provider<MediaPlayer> provider23, Provider<MediaPlayer> provider24, Provider<MediaPlayer> provider25, Provider<Retrofit> provider26, Provider<Retrofit> provider27, Provider<AppConfig> provider28, Provider<ServiceFactory> provider29, Provider<Retrofit> provider210) {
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

    /**
     * Keeps the constructor's positional contract and forwards its arguments unchanged.
     */
    public static DependencyFactory3 create(Provider<NetworkMonitor> provider, Provider<MediaPlayer> provider2, Provider<MediaPlayer> provider22, Provider<MediaPlayer> provider23, Provider<MediaPlayer> provider24, Provider<MediaPlayer> provider25, Provider<Retrofit> provider26, Provider<Retrofit> provider27, Provider<AppConfig> provider28, Provider<ServiceFactory> provider29, Provider<Retrofit> provider210) {
        return new DependencyFactory3(provider, provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210);
    }

    /**
     * The parameter order must mirror the wrapping order in get: NetworkMonitor, five MediaPlayer,
     * two Retrofit, AppConfig, ServiceFactory, then Retrofit again.
     */
    public static ScreenDependencies newInstance(Provider6<NetworkMonitor> provider6, Provider6<MediaPlayer> provider62, Provider6<MediaPlayer> provider63, Provider6<MediaPlayer> provider64, Provider6<MediaPlayer> provider65, Provider6<MediaPlayer> provider66, Provider6<Retrofit> provider67, Provider6<Retrofit> provider68, Provider6<AppConfig> provider69, Provider6<ServiceFactory> provider610, Provider6<Retrofit> provider611) {
        return new ScreenDependencies(provider6, provider62, provider63, provider64, provider65, provider66, provider67, provider68, provider69, provider610, provider611);
    }

    @Override
    public ScreenDependencies get() {
        // Builds a new ScreenDependencies on every call. Moving one wrapped field to another
        // position still compiles whenever the neighbouring types match, and then the wrong
        // dependency reaches ScreenDependencies without any error.
        return newInstance(DoubleCheckedProvider.lazy(this.configProvider), DoubleCheckedProvider.lazy(this.ioDispatcherProvider), DoubleCheckedProvider.lazy(this.mainDispatcherProvider), DoubleCheckedProvider.lazy(this.defaultDispatcherProvider), DoubleCheckedProvider.lazy(this.unconfinedDispatcherProvider), DoubleCheckedProvider.lazy(this.scopeProvider), DoubleCheckedProvider.lazy(this.primaryStoreProvider), DoubleCheckedProvider.lazy(this.secondaryStoreProvider), DoubleCheckedProvider.lazy(this.cacheProvider), DoubleCheckedProvider.lazy(this.networkProvider), DoubleCheckedProvider.lazy(this.tertiaryStoreProvider));
    }
}
