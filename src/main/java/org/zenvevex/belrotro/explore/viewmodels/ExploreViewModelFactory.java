/*
 * Builds ExploreViewModel for ViewModelProvider, passing in the two repositories given to the
 * factory.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.models.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.models.repository.ExploreSettingsRepository;

public class ExploreViewModelFactory implements ViewModelProvider.Factory {
    private final ExploreSettingsRepository exploreSettingsRepository;
    private final ExploreRepository exploreRepository;

    public ExploreViewModelFactory(@NonNull ExploreSettingsRepository exploreSettingsRepository,
                                   @NonNull ExploreRepository exploreRepository) {
        this.exploreSettingsRepository = exploreSettingsRepository;
        this.exploreRepository = exploreRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts ExploreViewModel itself or any supertype of it, such as
        // ViewModel; any other requested class reaches the exception below.
        if (modelClass.isAssignableFrom(ExploreViewModel.class)) {
            // Unchecked cast, valid because the check above ensures T can hold an
            // ExploreViewModel.
            return (T) new ExploreViewModel(exploreSettingsRepository, exploreRepository);
        }

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
