package unnamed;

/**
 * Each get call asks the wrapped provider for state and builds a new BatterySaverController from
 * it, so nothing is cached.
 */
public final class BatterySaverControllerFactory implements Provider5<BatterySaverController> {
  public final Provider2<BatterySaverState2> provider;

  public BatterySaverControllerFactory(Provider2<BatterySaverState2> provider) {
    this.provider = provider;
  }

  public static BatterySaverControllerFactory create(Provider2<BatterySaverState2> provider) {
    return new BatterySaverControllerFactory(provider);
  }

  public static BatterySaverController newInstance(BatterySaverState2 state) {
    return new BatterySaverController(state);
  }

  @Override
  public BatterySaverController get() {
    return newInstance(provider.get());
  }
}
