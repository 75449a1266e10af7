/*
 * Builds ActionBlockedViewModel instances from one shared HintSource for the lifecycle library;
 * the KClass and CreationExtras overloads both funnel into create(Class), ignoring the extras.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactory5 implements androidx.lifecycle.ViewModelProvider.Factory {
    public final HintSource dependencies;

    public ViewModelFactory5(HintSource dependencies) {
        this.dependencies = dependencies;
    }

    public <T extends androidx.lifecycle.ViewModel> T create(KClass<T> kClass, CreationExtras creationExtras) {
        return create(JvmClassMappingKt.getJavaClass(kClass), creationExtras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        // isAssignableFrom accepts ActionBlockedViewModel itself or any supertype, so requesting
        // ViewModel.class also yields an ActionBlockedViewModel.
        if (cls.isAssignableFrom(ActionBlockedViewModel.class)) {
            return (T) new ActionBlockedViewModel(this.dependencies);
        }
        // Any other class is refused, with the class in the message.
        throw new IllegalArgumentException("Unknown ViewModel class: " + cls);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        return create(cls);
    }
}
