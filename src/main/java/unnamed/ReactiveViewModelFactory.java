package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.contribution.data.medal.legacy.LegacyMedalRepository;
import org.zenvevex.belrotro.contribution.presentation.medal.legacy_medals.LegacyBadgeViewModel;

/**
 * Builds {@link LegacyBadgeViewModel} with the repository passed in here.
 */
public class ReactiveViewModelFactory implements ViewModelProvider.Factory {

    public final LegacyMedalRepository repository;

    public ReactiveViewModelFactory(LegacyMedalRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LegacyBadgeViewModel.class)) {
            return (T) new LegacyBadgeViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
