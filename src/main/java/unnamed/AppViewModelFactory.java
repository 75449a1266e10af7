/*
 * Builds MediaPickerViewModel instances for a ViewModelProvider, passing each one the Application
 * and SearchRepository given to the factory's constructor.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.gamification.addPhoto.models.repository.SearchRepository;

public class AppViewModelFactory implements ViewModelProvider.Factory {

    public final SearchRepository repository;

    public final Application application;

    public AppViewModelFactory(
            Application application,
            SearchRepository repository
    ) {
        this.repository = repository;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The test passes when the requested class is MediaPickerViewModel or one of its
        // supertypes, such as ViewModel itself.
        if (modelClass.isAssignableFrom(MediaPickerViewModel.class)) {
            return (T) new MediaPickerViewModel(application, repository);
        } else {
            Log.w("AppViewModelFactory", "Unknown ViewModel class");
            // For any other class, a warning is logged and null is returned instead of an
            // exception being thrown.
            return null;
        }
    }
}
