package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SessionViewModelFactory implements ViewModelProvider.Factory {
    public final CommentsRepository repository;
    public final CommentsConfig config;

    public SessionViewModelFactory(CommentsRepository repository, CommentsConfig config) {
        this.repository = repository;
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Other classes are refused.
        if (modelClass.isAssignableFrom(CommentsViewModel.class)) {
            return (T) new CommentsViewModel(repository, config);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
