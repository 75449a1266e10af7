/*
 * A ViewModelProvider.Factory that can build only FilterSheetViewModel, giving it a
 * SavedStateHandle made from the creation extras and the injected Connectivity. The KClass
 * overload converts to a Java class and uses the extras overload, which does the building.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactory3 implements ViewModelProvider.Factory {
    public final Connectivity connectivity;

    public ViewModelFactory3(Connectivity connectivity) {
        this.connectivity = connectivity;
    }

    public <T extends androidx.lifecycle.ViewModel> T create(KClass<T> modelType, CreationExtras extras) {
        // Converts the Kotlin class so both entry points share one building path.
        return create(JvmClassMappingKt.getJavaClass(modelType), extras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // Defers to the interface default; only the overload that takes extras builds a model
        // here.
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns a
        // FilterSheetViewModel too.
        if (modelClass.isAssignableFrom(FilterSheetViewModel.class)) {
            return (T) new FilterSheetViewModel(SavedStateHandleSupport.createSavedStateHandle(extras), connectivity);
        }
        // Every other requested class is refused.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass);
    }

}
