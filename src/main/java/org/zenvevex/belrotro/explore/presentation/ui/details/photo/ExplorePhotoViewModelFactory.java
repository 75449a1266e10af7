/*
 * Creates ExplorePhotoViewModel for a ViewModelProvider, passing in the PhotoRepository given to
 * this factory.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public class ExplorePhotoViewModelFactory implements ViewModelProvider.Factory {

    private final PhotoRepository photoRepository;

    public ExplorePhotoViewModelFactory(PhotoRepository photoRepository) {
        this.photoRepository = photoRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Throws for any class that is not ExplorePhotoViewModel or one of its supertypes, which
        // keeps the unchecked cast below valid.
        if (!modelClass.isAssignableFrom(ExplorePhotoViewModel.class))
            throw new IllegalArgumentException("Unknown ViewModel class");

        return (T) new ExplorePhotoViewModel(photoRepository);
    }
}
