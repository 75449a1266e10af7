package org.zenvevex.belrotro.photoviewer.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.photoviewer.repositories.PhotoViewerRepository;

/**
 * Builds the PhotoViewerViewModel on the given repository.
 */
public class PhotoViewerViewModelFactory implements ViewModelProvider.Factory {
    private final PhotoViewerRepository repository;

    public PhotoViewerViewModelFactory(PhotoViewerRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PhotoViewerViewModel(repository);
    }
}
