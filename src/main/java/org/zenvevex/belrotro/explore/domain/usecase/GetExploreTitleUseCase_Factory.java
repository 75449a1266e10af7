/*
 * Supplies GetExploreTitleUseCase objects through the Provider interface. Each get call fetches a
 * repository from the stored provider and builds a fresh use case around it. The static create
 * method wraps a provider in this factory; newInstance builds a use case straight from a given
 * repository.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

public final class GetExploreTitleUseCase_Factory implements Provider {
  private final Provider<ExploreRepository> repositoryProvider;

  public GetExploreTitleUseCase_Factory(Provider<ExploreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetExploreTitleUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetExploreTitleUseCase_Factory create(Provider<ExploreRepository> repositoryProvider) {
    return new GetExploreTitleUseCase_Factory(repositoryProvider);
  }

  public static GetExploreTitleUseCase newInstance(ExploreRepository repository) {
    return new GetExploreTitleUseCase(repository);
  }
}
