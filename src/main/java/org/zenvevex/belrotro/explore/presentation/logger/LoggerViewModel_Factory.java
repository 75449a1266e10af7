/*
 * Builds LoggerViewModel instances for dependency injection. Each get() asks both providers for a
 * value at that moment and passes both values to the constructor, so what view models share
 * depends on the providers. create wraps the given providers, and newInstance builds directly from
 * ready values.
 */
package org.zenvevex.belrotro.explore.presentation.logger;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.logger.LogManager;
import org.zenvevex.belrotro.explore.domain.usecase.SendLogUseCase;

public final class LoggerViewModel_Factory implements Provider<LoggerViewModel> {
  private final Provider<LogManager> logManagerProvider;

  private final Provider<SendLogUseCase> sendLogProvider;

  public LoggerViewModel_Factory(Provider<LogManager> logManagerProvider,
      Provider<SendLogUseCase> sendLogProvider) {
    this.logManagerProvider = logManagerProvider;
    this.sendLogProvider = sendLogProvider;
  }

  @Override
  public LoggerViewModel get() {
    // Providers are read here and not in the constructor, so nothing is built until a view model
    // is requested.
    return newInstance(logManagerProvider.get(), sendLogProvider.get());
  }

  public static LoggerViewModel_Factory create(Provider<LogManager> logManagerProvider,
      Provider<SendLogUseCase> sendLogProvider) {
    return new LoggerViewModel_Factory(logManagerProvider, sendLogProvider);
  }

  public static LoggerViewModel newInstance(LogManager logManager, SendLogUseCase sendLog) {
    return new LoggerViewModel(logManager, sendLog);
  }
}
