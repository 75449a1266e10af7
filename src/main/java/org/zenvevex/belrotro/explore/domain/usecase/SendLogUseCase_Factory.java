package org.zenvevex.belrotro.explore.domain.usecase;

import m.a.a;

import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

/**
 * Each get() call creates a new use case from the provider's repository; no instance is reused.
 */
public final class SendLogUseCase_Factory implements a {
  private final a<LogRepository> repositoryProvider;

  public SendLogUseCase_Factory(a<LogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendLogUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendLogUseCase_Factory create(a<LogRepository> repositoryProvider) {
    return new SendLogUseCase_Factory(repositoryProvider);
  }

  public static SendLogUseCase newInstance(LogRepository repository) {
    return new SendLogUseCase(repository);
  }
}
