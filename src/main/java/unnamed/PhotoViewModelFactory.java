package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * Builds the add-comment flow's PhotoPostViewModel with its repository. Any other requested class
 * throws IllegalArgumentException.
 */
public final class PhotoViewModelFactory implements ViewModelProvider.Factory {
    public final RemoteApi repository;

    @Inject
    public PhotoViewModelFactory(RemoteApi repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(PhotoPostViewModel.class)) {
            return (T) new PhotoPostViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
