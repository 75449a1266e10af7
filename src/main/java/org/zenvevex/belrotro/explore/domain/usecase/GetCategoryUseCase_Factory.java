/*
 * Builds GetCategoryUseCase objects under the javax.inject Provider contract. Each call to get
 * asks the repository provider for a repository and wraps it in a new use case, so calls never
 * share an instance. create wraps a provider, while newInstance skips providers and takes a
 * repository directly.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

public final class GetCategoryUseCase_Factory implements Provider {
  private final Provider<ExploreRepository> repositoryProvider;

  public GetCategoryUseCase_Factory(Provider<ExploreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCategoryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetCategoryUseCase_Factory create(Provider<ExploreRepository> repositoryProvider) {
    return new GetCategoryUseCase_Factory(repositoryProvider);
  }

  public static GetCategoryUseCase newInstance(ExploreRepository repository) {
    return new GetCategoryUseCase(repository);
  }
}
