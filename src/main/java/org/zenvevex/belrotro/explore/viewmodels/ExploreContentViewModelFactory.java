/*
 * Lets ViewModelProvider build an ExploreContentViewModel from the two repositories passed to this
 * factory, so the view model can take constructor arguments.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.models.repository.CommentRepository;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepository;

public class ExploreContentViewModelFactory implements ViewModelProvider.Factory {
    private final ExploreRepository exploreRepository;
    private final CommentRepository commentRepository;

    public ExploreContentViewModelFactory(ExploreRepository exploreRepository, CommentRepository commentRepository) {
        this.exploreRepository = exploreRepository;
        this.commentRepository = commentRepository;
    }

    /**
     * Accepts any class that ExploreContentViewModel can be assigned to, so asking for it or a
     * supertype such as ViewModel gives a new instance; any other class throws
     * IllegalArgumentException.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ExploreContentViewModel.class))
            //noinspection unchecked
            return (T) new ExploreContentViewModel(exploreRepository, commentRepository);

        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
