/*
 * Supplies LoggerViewModel's string key as a Provider. provide() passes KeyModule's value through
 * Dagger's not-null check, which throws if the value is null.
 */
package org.zenvevex.belrotro.explore.presentation.logger;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoggerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoggerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created only when InstanceHolder is first loaded, which happens on the
   * first create() call.
   */
  public static final class InstanceHolder {
    private static final LoggerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoggerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
