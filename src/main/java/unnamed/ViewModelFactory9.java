package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Creates SoundSettingViewModel with its repository and hint source.
 */

public final class ViewModelFactory9 implements ViewModelProvider.Factory {

    public final Repository repository;
    public final HintSource dataSource;

    public ViewModelFactory9(Repository repository, HintSource dataSource) {
        this.repository = repository;
        this.dataSource = dataSource;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Identifiable3<T> identifiable3,
                                                    CreationExtras creationExtras) {
        // Key-based creation is delegated to ViewModelFactories.
        return (T) ViewModelFactories.createWithKey(this, identifiable3, creationExtras);
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also accepts supertypes, so asking for androidx.lifecycle.ViewModel returns a
        // SoundSettingViewModel too.
        if (cls.isAssignableFrom(SoundSettingViewModel.class)) {
            return (T) new SoundSettingViewModel(repository, dataSource);
        }
        // Any other class is logged and null is returned.
        Logger7.error("Unknown ViewModel class");
        return null;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls,
                                                    CreationExtras creationExtras) {
        // Creation with extras is delegated to ViewModelFactories.
        return (T) ViewModelFactories.createWithExtras(this, cls, creationExtras);
    }
}
