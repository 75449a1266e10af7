/*
 * Holds two module pieces for LoggerViewModel: KeyModule returns the view model's full class name
 * as a string key, and BindsModule binds the view model as a ViewModel.
 */
package org.zenvevex.belrotro.explore.presentation.logger;

import androidx.lifecycle.ViewModel;

public final class LoggerViewModel_HiltModules {
  private LoggerViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "org.zenvevex.belrotro.explore.presentation.logger.LoggerViewModel";
    }
  }

  public abstract static class BindsModule {
    public abstract ViewModel binds(LoggerViewModel vm);
  }
}
