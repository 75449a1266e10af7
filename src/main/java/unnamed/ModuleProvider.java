/*
 * Binding factory producing a ServiceModule. Each get() wraps the player engine provider in a lazy
 * reference, fetches a ServiceFactory right away, and passes both to
 * ServiceModules.INSTANCE.provideModule. The result goes through Checks.checkNotNullFromProvides
 * before it is returned.
 */
package unnamed;

public final class ModuleProvider implements BindingFactory<ServiceModule> {
    public final BindingProvider<PlayerEngine> playerEngineProvider;
    public final BindingProvider<ServiceFactory> serviceFactoryProvider;

    public ModuleProvider(BindingProvider<PlayerEngine> playerEngineProvider, BindingProvider<ServiceFactory> serviceFactoryProvider) {
        this.playerEngineProvider = playerEngineProvider;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    /**
     * Static factory that matches the constructor.
     */
    public static ModuleProvider create(BindingProvider<PlayerEngine> playerEngineProvider, BindingProvider<ServiceFactory> serviceFactoryProvider) {
        return new ModuleProvider(playerEngineProvider, serviceFactoryProvider);
    }

    public static ServiceModule provide(LazyRef<PlayerEngine> playerEngine, ServiceFactory serviceFactory) {
        return Checks.checkNotNullFromProvides(ServiceModules.INSTANCE.provideModule(playerEngine, serviceFactory));
    }

    @Override
    public ServiceModule get() {
        // get() does not call the engine provider itself; it hands over a lazy wrapper, while the
        // service factory provider is called here.
        return provide(DoubleCheckedProvider.lazy(this.playerEngineProvider), this.serviceFactoryProvider.get());
    }
}
