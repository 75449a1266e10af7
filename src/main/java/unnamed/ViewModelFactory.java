package unnamed;

import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {
    public Repository repository;

    @Override
    public androidx.lifecycle.ViewModel a(KClassRef modelClass, CreationParams extras) {
        return ViewModelFactoryDefaults.create(this, modelClass, extras);
    }

    /**
     * Only PhotosViewModel, or a class it can be assigned to, is built. Any other class is
     * reported and null is returned, with no exception thrown.
     */
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> clazz) {
        if (clazz.isAssignableFrom(PhotosViewModel.class)) {
            return (T) new PhotosViewModel(repository);
        }
        ErrorReporter.report("Unknown ViewModel class");
        return null;
    }

    @Override
    public androidx.lifecycle.ViewModel c(Class clazz, CreationParams extras) {
        return ViewModelFactoryDefaults.create(this, clazz, extras);
    }

    public ViewModelFactory(Repository r) {
        super();
        this.repository = r;
    }
}
