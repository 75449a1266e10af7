package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the ChangelogDialog's ChangelogViewModel on the app's WhatsNewStore.
 */
public final class ChangelogViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public ChangelogViewModelFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ChangelogViewModel.class)) {
            return (T) new ChangelogViewModel(WhatsNewStore.get(context));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
