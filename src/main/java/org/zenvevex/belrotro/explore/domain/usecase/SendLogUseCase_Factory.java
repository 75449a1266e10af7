/*
 * Yields SendLogUseCase objects via Provider. Each get call resolves a LogRepository from
 * repositoryProvider and returns a fresh use case, so calls share no instance. create wraps a
 * provider; newInstance accepts a repository directly.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public final class SendLogUseCase_Factory implements Provider {
  private final Provider<LogRepository> repositoryProvider;

  public SendLogUseCase_Factory(Provider<LogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendLogUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SendLogUseCase_Factory create(Provider<LogRepository> repositoryProvider) {
    return new SendLogUseCase_Factory(repositoryProvider);
  }

  public static SendLogUseCase newInstance(LogRepository repository) {
    return new SendLogUseCase(repository);
  }
}
