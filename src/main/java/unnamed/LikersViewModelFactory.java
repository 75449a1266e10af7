package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.gamification.likers.models.repository.LikersRepository;

/**
 * Builds LikersViewModel with its repository.
 */
public class LikersViewModelFactory implements ViewModelProvider.Factory {
    private final LikersRepository repository;

    public LikersViewModelFactory(LikersRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new LikersViewModel(repository);
    }
}
