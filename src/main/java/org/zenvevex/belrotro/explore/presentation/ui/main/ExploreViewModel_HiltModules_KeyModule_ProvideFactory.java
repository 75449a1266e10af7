package org.zenvevex.belrotro.explore.presentation.ui.main;

import k.b.c;

import n.a.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExploreViewModel_HiltModules_KeyModule_ProvideFactory implements a {
  @Override
  public String get() {
    return provide();
  }

  // Stateless, so one shared instance is created lazily by the holder class.
  public static ExploreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Returns the same key as KeyModule.provide, after passing it through the check.
  public static String provide() {
    String key = ExploreViewModel_HiltModules.KeyModule.provide();
    c.c(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExploreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
