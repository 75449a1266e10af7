/*
 * Dagger factory that produces AllShortcutsViewModelFactory instances from two repository
 * providers. The constructor is private, so instances come only from the static create method. get
 * resolves both providers and delegates to newInstance, which builds the factory from repositories
 * that are already resolved.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts;

import dagger.internal.Factory;
import dagger.internal.Provider;

import theme.ThemeRepository;

import shortcuts.ShortcutRepository;

public final class AllShortcutsViewModelFactory_Factory implements Factory<AllShortcutsViewModelFactory> {
  private final Provider<ShortcutRepository> shortcutRepositoryProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private AllShortcutsViewModelFactory_Factory(
      Provider<ShortcutRepository> shortcutRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider) {
    this.shortcutRepositoryProvider = shortcutRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public AllShortcutsViewModelFactory get() {
    // Providers are resolved on each get, not in create, so every call uses whatever instances the
    // providers return at that moment.
    return newInstance(shortcutRepositoryProvider.get(), themeRepositoryProvider.get());
  }

  public static AllShortcutsViewModelFactory_Factory create(
      Provider<ShortcutRepository> shortcutRepositoryProvider,
      Provider<ThemeRepository> themeRepositoryProvider) {
    return new AllShortcutsViewModelFactory_Factory(shortcutRepositoryProvider, themeRepositoryProvider);
  }

  /**
   * Lets callers that already hold the repositories skip the providers entirely.
   */
  public static AllShortcutsViewModelFactory newInstance(ShortcutRepository shortcutRepository,
      ThemeRepository themeRepository) {
    return new AllShortcutsViewModelFactory(shortcutRepository, themeRepository);
  }
}
