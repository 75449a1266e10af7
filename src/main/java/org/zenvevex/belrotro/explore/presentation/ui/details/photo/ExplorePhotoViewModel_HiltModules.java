/*
 * Groups two nested modules for ExplorePhotoViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule returns its fully qualified class name as a string.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import androidx.lifecycle.ViewModel;

public final class ExplorePhotoViewModel_HiltModules {
  /**
   * Private constructor prevents instances of this holder.
   */
  private ExplorePhotoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    public abstract ViewModel binds(ExplorePhotoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "org.zenvevex.belrotro.explore.presentation.ui.details.photo.ExplorePhotoViewModel";
    }
  }
}
