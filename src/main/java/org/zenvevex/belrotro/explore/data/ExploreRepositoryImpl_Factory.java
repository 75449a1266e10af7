/*
 * Supplies ExploreRepositoryImpl instances by pulling an ExploreApiInterface from the held
 * provider on every get() call and passing it to the constructor through newInstance. The create
 * method wraps a provider in this factory, and newInstance builds a repository directly from an
 * API already resolved.
 */
package org.zenvevex.belrotro.explore.data;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.network.ExploreApiInterface;

public final class ExploreRepositoryImpl_Factory implements Provider {
  private final Provider<ExploreApiInterface> apiInterfaceProvider;

  public ExploreRepositoryImpl_Factory(Provider<ExploreApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static ExploreRepositoryImpl_Factory create(Provider<ExploreApiInterface> apiInterfaceProvider) {
    return new ExploreRepositoryImpl_Factory(apiInterfaceProvider);
  }

  public static ExploreRepositoryImpl newInstance(ExploreApiInterface api) {
    return new ExploreRepositoryImpl(api);
  }

  @Override
  public ExploreRepositoryImpl get() {
    return newInstance(apiInterfaceProvider.get());
  }
}
