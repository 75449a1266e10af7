/*
 * Exposes KeyModule.provide as Provider<String>, returning the ExploreDetailsViewModel class name.
 * The factory has no state, so create() returns one shared instance kept in InstanceHolder, built
 * when that holder class is first loaded.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExploreDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExploreDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null name with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ExploreDetailsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final ExploreDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExploreDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
