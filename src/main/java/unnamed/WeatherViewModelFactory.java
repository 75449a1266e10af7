/*
 * ViewModelProvider factory that builds only MainPageFragmentViewModel, passing it the five
 * dependencies given to its constructor in that order. The CreationExtras and KClass overloads all
 * end in create(Class) and ignore the extras, so each call returns a new instance.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.zenvevex.belrotro.weather.ui.widget.WeatherStateHolder;

public final class WeatherViewModelFactory implements ViewModelProvider.Factory {
    public final IsLocationLiveUseCase coroutineScope;
    public final HeaderBannerStateHolder.Factory locationProvider;
    public final Analytics weatherRepository;
    public final BottomNavigationStateHolder.Factory settingsProvider;
    public final WeatherStateHolder weatherWidgetHelper;

    public WeatherViewModelFactory(Analytics weatherRepository, HeaderBannerStateHolder.Factory locationProvider, BottomNavigationStateHolder.Factory settingsProvider, WeatherStateHolder weatherWidgetHelper, IsLocationLiveUseCase coroutineScope) {
        this.weatherRepository = weatherRepository;
        this.locationProvider = locationProvider;
        this.settingsProvider = settingsProvider;
        this.weatherWidgetHelper = weatherWidgetHelper;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass, CreationExtras creationExtras) {
        // The extras are discarded; only the stored fields are used.
        return create(modelClass);
    }

    public <T extends androidx.lifecycle.ViewModel> T create(KClass<T> modelClass, CreationExtras creationExtras) {
        // Converts the Kotlin class to its Java Class and reuses the Class path.
        return create(JvmClassMappingKt.getJavaClass(modelClass), creationExtras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches a requested supertype of MainPageFragmentViewModel. Any
        // other class is refused.
        if (modelClass.isAssignableFrom(MainPageFragmentViewModel.class)) {
            // The cast is unchecked; the check above ensures the new object is assignable to T.
            return (T) new MainPageFragmentViewModel(this.weatherRepository, this.locationProvider, this.settingsProvider, this.weatherWidgetHelper, this.coroutineScope);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
