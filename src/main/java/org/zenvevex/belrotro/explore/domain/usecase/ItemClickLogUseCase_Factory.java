package org.zenvevex.belrotro.explore.domain.usecase;

import m.a.a;

import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

/**
 * Each get() builds a new use case around the provider's current repository; nothing is cached
 * here.
 */
public final class ItemClickLogUseCase_Factory implements a {
  private final a<LogRepository> repositoryProvider;

  public ItemClickLogUseCase_Factory(a<LogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemClickLogUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ItemClickLogUseCase_Factory create(a<LogRepository> repositoryProvider) {
    return new ItemClickLogUseCase_Factory(repositoryProvider);
  }

  public static ItemClickLogUseCase newInstance(LogRepository repository) {
    return new ItemClickLogUseCase(repository);
  }
}
