/*
 * Provider for LogManager that calls LoggerModule.provideExploreLog on each get.
 */
package org.zenvevex.belrotro.explore.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zenvevex.belrotro.explore.data.logger.LogManager;

public final class LoggerModule_ProvideExploreLogFactory implements Provider<LogManager> {
  private final LoggerModule module;

  public LoggerModule_ProvideExploreLogFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public LogManager get() {
    return provideExploreLog(module);
  }

  public static LoggerModule_ProvideExploreLogFactory create(LoggerModule module) {
    return new LoggerModule_ProvideExploreLogFactory(module);
  }

  public static LogManager provideExploreLog(LoggerModule instance) {
    LogManager manager = instance.provideExploreLog();
    // A provides method may not yield null, so a null manager fails here instead of later at a use
    // site.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
