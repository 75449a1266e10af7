package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.inbox.data.repository.InboxRepository;

/**
 * Factory of the inbox screens' view model over the inbox repository.
 */
public class MessageHandler implements ViewModelProvider.Factory {
    private final InboxRepository repository;
    private final Context context;

    public MessageHandler(InboxRepository repository, Context context) {
        this.repository = repository;
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(InboxViewModel.class)) {
            return (T) new InboxViewModel(repository, context);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
