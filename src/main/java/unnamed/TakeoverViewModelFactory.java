/*
 * ViewModel factory that builds a FilterPageViewModel from the held Connectivity and a
 * SavedStateHandle taken from the creation extras; any other requested class fails with
 * IllegalArgumentException.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class TakeoverViewModelFactory implements ViewModelProvider.Factory {

    public final Connectivity sessionRepository;

    public TakeoverViewModelFactory(Connectivity sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The single-argument create is handed to the library's default, which refuses it.
        return ViewModelProvider.Factory.super.create(cls);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // isAssignableFrom accepts FilterPageViewModel or any supertype of it as the requested
        // class.
        if (cls.isAssignableFrom(FilterPageViewModel.class)) {
            // createSavedStateHandle reads the saved-state registry owner and view model store
            // owner from creationExtras and throws if they are absent.
            return (T) new FilterPageViewModel(this.sessionRepository, SavedStateHandleSupport.createSavedStateHandle(creationExtras));
        }
        throw new IllegalArgumentException("Unknown view model class: " + cls.getName());
    }

    /**
     * Kotlin class overload: it converts the class to its Java class and takes the same path, so
     * only the same supported type succeeds.
     */
    public <T extends ViewModel> T create(KClass<T> modelClass, CreationExtras creationExtras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), creationExtras);
    }
}
