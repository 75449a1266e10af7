package unnamed;

/**
 * Builds a new BatterySaverService on every get(). It asks the provider for a state each time.
 */
public final class BatterySaverServiceFactory implements Provider5<BatterySaverService> {

    public final Provider2<BatterySaverState2> batterySaverStateProvider;

    public BatterySaverServiceFactory(Provider2<BatterySaverState2> provider) {
        this.batterySaverStateProvider = provider;
    }

    public static BatterySaverServiceFactory create(Provider2<BatterySaverState2> provider) {
        return new BatterySaverServiceFactory(provider);
    }

    public static BatterySaverService newInstance(BatterySaverState2 batterySaverState) {
        return new BatterySaverService(batterySaverState);
    }

    @Override
    public BatterySaverService get() {
        return newInstance(this.batterySaverStateProvider.get());
    }
}
