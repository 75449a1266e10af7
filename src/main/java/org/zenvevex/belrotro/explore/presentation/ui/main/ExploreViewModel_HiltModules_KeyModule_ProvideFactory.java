/*
 * Supplies the ExploreViewModel key string as a Provider, through a single shared instance.
 * provide() reads the key from the module and checks it is not null before returning it.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExploreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ExploreViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The holder-class idiom: the shared instance is built only the first time create() reaches it,
   * and class loading keeps that step thread-safe.
   */
  public static final class InstanceHolder {
    private static final ExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExploreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
