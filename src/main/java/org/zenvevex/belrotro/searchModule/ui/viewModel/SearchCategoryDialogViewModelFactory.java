/*
 * Builds SearchCategoryDialogViewModel instances for ViewModelProvider, passing in the repository
 * given at construction and the IO coroutine dispatcher.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.zenvevex.belrotro.searchModule.data.repository.SearchShortcutRepository;

import kotlinx.coroutines.Dispatchers;

public final class SearchCategoryDialogViewModelFactory implements ViewModelProvider.Factory {
    private final SearchShortcutRepository shortcutRepository;

    public SearchCategoryDialogViewModelFactory(SearchShortcutRepository shortcutRepository) {
        this.shortcutRepository = shortcutRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // modelClass is not checked, so this factory should only be asked for
        // SearchCategoryDialogViewModel.
        return (T) new SearchCategoryDialogViewModel(shortcutRepository, Dispatchers.getIO());
    }
}
