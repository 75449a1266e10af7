/*
 * Supplies CommentsViewModel instances, each built on the one repository given to the constructor.
 */
package org.zenvevex.profile.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.profile.repository.CommentsRepository;

/**
 * Builds the comments tab's CommentsViewModel on the given repository.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    public final CommentsRepository repository;

    public ViewModelFactory(CommentsRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Passes for CommentsViewModel or any supertype of it, such as ViewModel, so asking for
        // the base type also yields a CommentsViewModel.
        if (modelClass.isAssignableFrom(CommentsViewModel.class)) {
            return (T) new CommentsViewModel(repository);
        }
        // Any other class ends here, including subclasses of CommentsViewModel, because they are
        // not assignable from it.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
