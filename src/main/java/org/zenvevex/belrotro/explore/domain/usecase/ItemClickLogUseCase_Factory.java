/*
 * Creates ItemClickLogUseCase objects for the Provider contract. Each get call takes a
 * LogRepository from the stored provider and builds a new use case around it. create turns a
 * provider into this factory; newInstance builds a use case straight from a repository.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public final class ItemClickLogUseCase_Factory implements Provider {
  private final Provider<LogRepository> repositoryProvider;

  public ItemClickLogUseCase_Factory(Provider<LogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemClickLogUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ItemClickLogUseCase_Factory create(Provider<LogRepository> repositoryProvider) {
    return new ItemClickLogUseCase_Factory(repositoryProvider);
  }

  public static ItemClickLogUseCase newInstance(LogRepository repository) {
    return new ItemClickLogUseCase(repository);
  }
}
