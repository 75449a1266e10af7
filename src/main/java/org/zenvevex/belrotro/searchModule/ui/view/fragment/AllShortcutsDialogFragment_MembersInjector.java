/*
 * Supplies the fragment's view-model factory field for Dagger. create wraps a provider, and
 * injectMembers pulls a value from that provider on each call and hands it to the static setter,
 * which writes the field directly.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.AllShortcutsViewModelFactory;

import dagger.MembersInjector;

import inject.Provider;

public final class AllShortcutsDialogFragment_MembersInjector implements MembersInjector<AllShortcutsDialogFragment> {
  private final Provider<AllShortcutsViewModelFactory> viewModelFactoryProvider;

  private AllShortcutsDialogFragment_MembersInjector(
      Provider<AllShortcutsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AllShortcutsDialogFragment> create(
      Provider<AllShortcutsViewModelFactory> viewModelFactoryProvider) {
    return new AllShortcutsDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Static, so code that already holds a factory can set the field without a provider; it assigns
   * whatever is passed, null included.
   */
  public static void injectViewModelFactory(AllShortcutsDialogFragment instance,
      AllShortcutsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(AllShortcutsDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
