/*
 * Builds ExploreViewModel instances for ViewModelProvider, passing in the two repositories it was
 * given. It matches the requested class against ExploreViewModel and rejects anything unrelated.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public class ExploreViewModelFactory implements ViewModelProvider.Factory {

    private final ExploreRepository exploreRepository;
    private final LogRepository logRepository;

    public ExploreViewModelFactory(ExploreRepository exploreRepository, LogRepository logRepository) {
        this.exploreRepository = exploreRepository;
        this.logRepository = logRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel.class returns an
        // ExploreViewModel too; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ExploreViewModel.class)) {
            return (T) new ExploreViewModel(exploreRepository, logRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
