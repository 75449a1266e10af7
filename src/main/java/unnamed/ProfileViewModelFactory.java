package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.profile.repository.EditProfileRepositoryImpl;

/**
 * Builds the edit-profile screen's ProfileViewModel on the profile module's API.
 */
public class ProfileViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ProfileViewModel(new EditProfileRepositoryImpl());
    }
}
