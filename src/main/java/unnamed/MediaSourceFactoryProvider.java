/*
 * Adapts a StateHolderCreator to BottomNavigationStateHolder.Factory by forwarding create.
 * createProvider wraps one such adapter through InstanceFactory.create for injection.
 */
package unnamed;

import javax.inject.Provider;

public final class MediaSourceFactoryProvider implements BottomNavigationStateHolder.Factory{

  public final StateHolderCreator factory;

  public MediaSourceFactoryProvider(StateHolderCreator factory) {
    this.factory = factory;
  }

  public static Provider<BottomNavigationStateHolder.Factory> createProvider(StateHolderCreator factory) {
    return InstanceFactory.create(new MediaSourceFactoryProvider(factory));
  }

  @Override
  public BottomNavigationStateHolder create(CoroutineContextHolder context) {
    return factory.create(context);
  }

}
