package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import retrofit2.Retrofit;

/**
 * Builds the POD login's view model over the given client.
 */
public class PodLoginViewModelFactory implements ViewModelProvider.Factory {
    public final Retrofit api;

    public PodLoginViewModelFactory(Retrofit api) {
        this.api = api;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PodLoginViewModel(api);
    }
}
