/*
 * Builds ExplorePhotoViewModel instances for ViewModelProvider, giving each one the shared
 * PhotoRepository.
 */
package org.zenvevex.belrotro.explore.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.explore.models.repository.PhotoRepository;

public class ExplorePhotoViewModelFactory implements ViewModelProvider.Factory {
    private final PhotoRepository photoRepository;

    public ExplorePhotoViewModelFactory(PhotoRepository photoRepository) {
        this.photoRepository = photoRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Accepts ExplorePhotoViewModel or any supertype of it; other classes throw
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ExplorePhotoViewModel.class)) {
            return (T) new ExplorePhotoViewModel(photoRepository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
