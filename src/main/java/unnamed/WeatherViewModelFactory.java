package unnamed;

import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.weather.ui.widget.WeatherStateHolder;

/**
 * Builds only MainPageFragmentViewModel. The five dependencies are passed to it in constructor
 * order.
 */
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
    public androidx.lifecycle.ViewModel create(Class modelClass, CreationExtras creationExtras) {
        return ViewModelFactories.createWithExtras(this, modelClass, creationExtras);
    }

    @Override
    public androidx.lifecycle.ViewModel create(KotlinClass modelClass, CreationExtras creationExtras) {
        return ViewModelFactories.createWithKey(this, modelClass, creationExtras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches a requested supertype of MainPageFragmentViewModel. Any
        // other class is logged and gets null back instead of an exception.
        if (modelClass.isAssignableFrom(MainPageFragmentViewModel.class)) {
            return (T) new MainPageFragmentViewModel(this.weatherRepository, this.locationProvider, this.settingsProvider, this.weatherWidgetHelper, this.coroutineScope);
        }
        ErrorLogger.log("Unknown ViewModel class");
        return null;
    }
}
