/*
 * ViewModelProvider.Factory that can build only SettingsViewModel, giving each new instance the
 * ListSettings and HintSource supplied at construction. Every call creates a fresh view model;
 * CreationExtras are accepted but never used, and any other requested class fails with
 * IllegalArgumentException.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class SettingsViewModelFactory implements  androidx.lifecycle.ViewModelProvider.Factory {
    public final HintSource hintSource;
    public final ListSettings listSettings;

    public SettingsViewModelFactory(ListSettings listSettings, HintSource hintSource) {
        this.listSettings = listSettings;
        this.hintSource = hintSource;
    }

    /**
     * Both overloads that take extras come down to create(Class).
     */
    public <T extends androidx.lifecycle.ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        // JvmClassMappingKt.getJavaClass turns the Kotlin class into its Java Class so the
        // Class-based overloads can test it.
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts SettingsViewModel and any of its supertypes. Any other class is
        // refused.
        if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(listSettings, hintSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The extras are dropped, so the view model depends only on the two fields.
        return create(modelClass);
    }
}
