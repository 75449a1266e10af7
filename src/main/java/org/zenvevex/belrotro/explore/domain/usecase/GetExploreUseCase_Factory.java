/*
 * Makes GetExploreUseCase objects for Provider-based injection. Every get call pulls a repository
 * from repositoryProvider and returns a new use case, never a cached one. create builds the
 * factory around a provider; newInstance takes a ready repository and bypasses providers.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

public final class GetExploreUseCase_Factory implements Provider {
  private final Provider<ExploreRepository> repositoryProvider;

  public GetExploreUseCase_Factory(Provider<ExploreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExploreUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetExploreUseCase_Factory create(Provider<ExploreRepository> repositoryProvider) {
    return new GetExploreUseCase_Factory(repositoryProvider);
  }

  public static GetExploreUseCase newInstance(ExploreRepository repository) {
    return new GetExploreUseCase(repository);
  }
}
