package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.contribution.data.medal.main.MedalRepository;
import org.zenvevex.belrotro.contribution.presentation.medal.main.MedalViewModel;

/**
 * Factory that creates {@link MedalViewModel} instances from the given repository.
 */
public class MedalViewModelFactory implements ViewModelProvider.Factory {

    public final MedalRepository dependencies;

    public MedalViewModelFactory(MedalRepository dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Also accepts any supertype of MedalViewModel, because the check runs from the requested
        // class toward MedalViewModel.
        if (modelClass.isAssignableFrom(MedalViewModel.class)) {
            return (T) new MedalViewModel(this.dependencies);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
