/*
 * Creates ExploreDetailsViewModel for a ViewModelProvider, passing in the explore and log
 * repositories given to this factory.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public class ExploreDetailsViewModelFactory implements ViewModelProvider.Factory {

    private final ExploreRepository exploreRepository;
    private final LogRepository logRepository;

    public ExploreDetailsViewModelFactory(ExploreRepository exploreRepository, LogRepository logRepository) {
        this.exploreRepository = exploreRepository;
        this.logRepository = logRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts only ExploreDetailsViewModel or one of its supertypes and throws for any other
        // class; the unchecked cast below relies on this check.
        if (!modelClass.isAssignableFrom(ExploreDetailsViewModel.class))
            throw new IllegalArgumentException("Unknown ViewModel class");

        return (T) new ExploreDetailsViewModel(exploreRepository, logRepository);
    }
}
