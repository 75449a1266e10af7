/*
 * Adapts an AlertComponentCreator to AlertComponentFactory: createInstance passes the presenter to
 * the creator, and create2 wraps a new adapter with InstanceFactory as a Provider.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory2 implements AlertComponent.AlertComponentFactory {
  public final AlertComponentCreator factory;

  public ProviderFactory2(AlertComponentCreator factory) {
    this.factory = factory;
  }

  public static Provider<AlertComponent.AlertComponentFactory> create2(AlertComponentCreator factory) {
    return InstanceFactory.create(new ProviderFactory2(factory));
  }

  @Override
  public AlertComponent createInstance(ScreenPresenterImpl presenter){
    return factory.create(presenter);
  }
}
