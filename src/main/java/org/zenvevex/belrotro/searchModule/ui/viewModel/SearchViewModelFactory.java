/*
 * Builds the search screen's view model for the lifecycle library. It wires the view model to use
 * cases and repositories taken from the service locator, plus the bookmark callback given at
 * construction. Each successful create call wraps that callback anew and asks the locator for
 * every dependency again, including a new SuggestionsStateHolder. A request for any class that
 * SearchViewModel cannot be assigned to is rejected with an exception.
 */
package org.zenvevex.belrotro.searchModule.ui.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import suggestion.SuggestionsStateHolder;

import org.zenvevex.belrotro.searchModule.ui.model.callback.BookmarkAction;

import common.ServiceLocator;

import bookmark.BookmarkActionWrapper;

import shortcuts.ShortcutRepository;

import suggestion.SuggestionUseCase;

public class SearchViewModelFactory implements ViewModelProvider.Factory {

    private final BookmarkAction bookmarkAction;

    public SearchViewModelFactory(BookmarkAction bookmarkAction) {
        this.bookmarkAction = bookmarkAction;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom passes when the requested class is SearchViewModel or one of its
        // supertypes, so asking for plain ViewModel also returns a SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            //noinspection unchecked
            BookmarkActionWrapper bookmarkActionWrapper = new BookmarkActionWrapper(bookmarkAction);
            // This instance goes to the SuggestionUseCase built below; the repository argument
            // just above that use case comes from a separate call to the same provider.
            ShortcutRepository shortcutRepository = ServiceLocator.getComponent().getRepositories().getShortcutRepositoryProvider().get();

            return (T) new SearchViewModel(
                    ServiceLocator.getUseCases().getHistoryUseCase(),
                    ServiceLocator.getUseCases().getSuggestionUseCase(),
                    ServiceLocator.getUseCases().getPlaceUseCase(),
                    ServiceLocator.getUseCases().getShortcutUseCase(bookmarkActionWrapper),
                    ServiceLocator.getComponent().getRepositories().getShortcutRepositoryProvider().get(),
                    new SuggestionUseCase(shortcutRepository),
                    ServiceLocator.getUseCases().getThemeUseCase(),
                    ServiceLocator.getUseCases().getConfigUseCase()
                    , new SuggestionsStateHolder());
        }
        // Every other view model class ends here, so this factory serves only the search view
        // model.
        throw new IllegalArgumentException("Unknow ViewModel Class : " + modelClass.getName());
    }
}
