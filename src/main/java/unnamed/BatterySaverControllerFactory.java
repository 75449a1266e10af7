/*
 * Dagger factory that builds a BatterySaverController from a BatterySaverState2 supplied by a
 * Provider, with get delegating to the static newInstance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatterySaverControllerFactory implements Factory<BatterySaverController> {
  public final Provider<BatterySaverState2> provider;

  public BatterySaverControllerFactory(Provider<BatterySaverState2> provider) {
    this.provider = provider;
  }

  public static BatterySaverControllerFactory create(Provider<BatterySaverState2> provider) {
    return new BatterySaverControllerFactory(provider);
  }

  public static BatterySaverController newInstance(BatterySaverState2 state) {
    return new BatterySaverController(state);
  }

  @Override
  public BatterySaverController get() {
    // The provider is asked for a state on every call, so sharing depends on how that provider is
    // scoped.
    return newInstance(provider.get());
  }
}
