/*
 * Dagger factory that builds a Presenter from AppDependencies; get fetches the dependencies from
 * the provider and returns a new Presenter on each call, and newInstance does the same without a
 * provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DependencyFactory implements Factory<Presenter> {

  public final Provider<AppDependencies> provider;

  public DependencyFactory(Provider<AppDependencies> provider) {
    this.provider = provider;
  }

  @Override

  public Presenter get() {
    return newInstance(provider.get());
  }

  public static DependencyFactory create(Provider<AppDependencies> provider) {
    return new DependencyFactory(provider);
  }

  public static Presenter newInstance(AppDependencies deps) {
    return new Presenter(deps);
  }
}
