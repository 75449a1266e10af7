/*
 * Lifecycle view-model factory that builds the all-shortcuts view model from the two repositories
 * it holds. It overrides the create variant that takes creation extras and ignores those extras.
 * Each successful call hands the same repository instances to a new view model.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import theme.ThemeRepository;

import shortcuts.ShortcutRepository;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class AllShortcutsViewModelFactory implements ViewModelProvider.Factory {
    private final ShortcutRepository shortcutRepository;
    private final ThemeRepository themeRepository;

    public AllShortcutsViewModelFactory(ShortcutRepository shortcutRepository, ThemeRepository themeRepository) {
        this.shortcutRepository = shortcutRepository;
        this.themeRepository = themeRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // As with the search factory, a supertype such as ViewModel also passes this check.
        if (modelClass.isAssignableFrom(AllShortcutsViewModel.class)) {
            return (T) new AllShortcutsViewModel(shortcutRepository, themeRepository);
        }
        // Any unrelated view model class fails here instead of receiving a wrongly typed object.
        throw new IllegalArgumentException("Unknow view model class: " + modelClass.getName());
    }
}
