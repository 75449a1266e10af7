package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds OtpViewModel on the given LoginRepository.
 */
public class OtpViewModelFactory implements ViewModelProvider.Factory {
    public final LoginRepository repository;

    public OtpViewModelFactory(LoginRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(OtpViewModel.class)) {
            return modelClass.cast(new OtpViewModel(repository));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
