/*
 * ViewModel factory that builds PhotosViewModel instances from a held PhotosRepository. The KClass
 * and CreationExtras overloads both end in create(Class), and neither uses the extras.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.zenvevex.profile.repository.PhotosRepository;

public class ViewModelFactory implements ViewModelProvider.Factory {
    public PhotosRepository repository;

    public <T extends androidx.lifecycle.ViewModel> T create(KClass<T> modelClass, CreationExtras extras) {
        // Converts the Kotlin class to its Java class and delegates.
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }

    /**
     * Only PhotosViewModel, or a class it can be assigned to, is built. Any other class is
     * refused.
     */
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> clazz) {
        // The check runs on the requested class, so asking for a supertype such as ViewModel
        // itself also yields a PhotosViewModel.
        if (clazz.isAssignableFrom(PhotosViewModel.class)) {
            return (T) new PhotosViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> clazz, CreationExtras extras) {
        return create(clazz);
    }

    public ViewModelFactory(PhotosRepository r) {
        super();
        this.repository = r;
    }
}
