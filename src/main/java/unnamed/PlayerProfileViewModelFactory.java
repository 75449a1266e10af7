package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.profile.repository.ProfileRepository;

/**
 * Builds the profile header's PlayerProfileViewModel with its repository.
 */
public class PlayerProfileViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final ProfileRepository repository;

    public PlayerProfileViewModelFactory(Application application, ProfileRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PlayerProfileViewModel(application, repository);
    }
}
