/*
 * Builds ExploreDetailsViewModel instances for ViewModelProvider and hands both repositories to
 * each one it creates.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.models.repository.CommentRepository;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepository;

public class ExploreDetailsViewModelFactory implements ViewModelProvider.Factory {
    private final ExploreRepository exploreRepository;
    private final CommentRepository commentRepository;

    public ExploreDetailsViewModelFactory(ExploreRepository exploreRepository, CommentRepository commentRepository) {
        this.exploreRepository = exploreRepository;
        this.commentRepository = commentRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts ExploreDetailsViewModel or any of its supertypes, so the
        // unchecked cast returns this class for such requests.
        if (modelClass.isAssignableFrom(ExploreDetailsViewModel.class)) {
            return (T) new ExploreDetailsViewModel(exploreRepository, commentRepository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
