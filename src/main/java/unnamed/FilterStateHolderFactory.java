/*
 * Dagger factory that builds a new FilterStateHolder on every get, resolving the AlertRepository
 * from the injected Provider at that moment. The static wrap constructs one directly from an
 * already resolved repository.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterStateHolderFactory implements Factory<FilterStateHolder> {
  public final Provider<AlertRepository> provider;

  public FilterStateHolderFactory(Provider<AlertRepository> provider) {
    this.provider = provider;
  }

  public static FilterStateHolderFactory of(Provider<AlertRepository> provider) {
    return new FilterStateHolderFactory(provider);
  }

  public static FilterStateHolder wrap(AlertRepository alertRepository) {
    return new FilterStateHolder(alertRepository);
  }

  @Override
  public FilterStateHolder get() {
    // No instance is cached here, so each get call yields a distinct holder.
    return wrap(provider.get());
  }
}
