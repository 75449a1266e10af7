package unnamed;

public final class ProvidedItemFactory implements Provider5<ProvidedItem>
{
    public final Provider2<ServiceLocator3>
            provider;

    public ProvidedItemFactory(Provider2<ServiceLocator3> provider) {
        this.provider = provider;
    }

    public static ProvidedItemFactory create(Provider2<ServiceLocator3> provider) {
        return new ProvidedItemFactory(provider);
    }

    /**
     * The module result passes through Checks.checkNotNull before it is returned.
     */
    public static ProvidedItem provideItem(ServiceLocator3 serviceLocator3) {
        return Checks.checkNotNull(ProvidedItemModule.INSTANCE.provideItem(serviceLocator3));
    }

    /**
     * Every get() takes a fresh locator and calls the module again. Nothing is cached here.
     */
    @Override
    public ProvidedItem get() {
        return provideItem(provider.get());
    }
}
