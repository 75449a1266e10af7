package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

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

    public final <T extends androidx.lifecycle.ViewModel> T create(KClass<T> identifiable3,
                                                    CreationExtras creationExtras) {
        // Key-based creation goes through the Java class.
        return create(JvmClassMappingKt.getJavaClass(identifiable3), creationExtras);
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also accepts supertypes, so asking for androidx.lifecycle.ViewModel returns a
        // SoundSettingViewModel too.
        if (cls.isAssignableFrom(SoundSettingViewModel.class)) {
            return (T) new SoundSettingViewModel(repository, dataSource);
        }
        // Any other class is refused.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls,
                                                    CreationExtras creationExtras) {
        // The extras are not needed.
        return create(cls);
    }
}
