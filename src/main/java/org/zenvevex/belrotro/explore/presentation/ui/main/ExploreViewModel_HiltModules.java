/*
 * Hilt module holders for ExploreViewModel: the key names the view model class, and the binds
 * method exposes it as a plain ViewModel.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import androidx.lifecycle.ViewModel;

public final class ExploreViewModel_HiltModules {
  /**
   * A private constructor, so the holder is never instantiated.
   */
  private ExploreViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The fully qualified class name serves as the key for this view model.
      return "org.zenvevex.belrotro.explore.presentation.ui.main.ExploreViewModel";
    }
  }

  public abstract static class BindsModule {
    public abstract ViewModel binds(ExploreViewModel vm);
  }
}
