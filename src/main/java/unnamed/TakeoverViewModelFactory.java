package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

public final class TakeoverViewModelFactory implements ViewModelProvider.Factory {

    public final Connectivity sessionRepository;

    public TakeoverViewModelFactory(Connectivity sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The single-argument create is handed to the shared default helper.
        return (T) ViewModelFactoryDefaults.create(this, cls);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // isAssignableFrom also accepts any supertype. A request for ViewModel itself therefore
        // yields a FilterPageViewModel.
        if (cls.isAssignableFrom(FilterPageViewModel.class)) {
            return (T) new FilterPageViewModel(this.sessionRepository, SavedStateHandleSupport.createSavedStateHandle(creationExtras));
        }
        // The null return is reached only if fail returns normally.
        ArgumentErrors.fail("Unknown view model class: " + cls.getName());
        return null;
    }

    @Override
    public <T extends ViewModel> T create(KotlinClass<T> modelClass, CreationExtras creationExtras) {
        return (T) ViewModelFactoryDefaults.create(this, modelClass, creationExtras);
    }
}
