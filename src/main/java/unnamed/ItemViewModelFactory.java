/*
 * Creates the medal-details view model for a ViewModelProvider. Every instance it makes gets the
 * one repository passed to the constructor, and any other requested class is rejected.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.contribution.data.medal.details.MedalDetailsRepository;
import org.zenvevex.belrotro.contribution.presentation.medal.detail.MedalDetailsViewModel;

/**
 * Builds {@link MedalDetailsViewModel} with the repository passed in here.
 */
public class ItemViewModelFactory implements ViewModelProvider.Factory {

    public final MedalDetailsRepository repository;

    public ItemViewModelFactory(MedalDetailsRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes of MedalDetailsViewModel, such as ViewModel
        // itself, since the created instance is assignable to them.
        if (modelClass.isAssignableFrom(MedalDetailsViewModel.class)) {
            return (T) new MedalDetailsViewModel(repository);
        }
        // Any class that MedalDetailsViewModel cannot be assigned to ends here with
        // IllegalArgumentException.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
