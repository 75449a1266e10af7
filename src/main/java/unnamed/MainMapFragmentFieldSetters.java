/*
 * Static setters that each write one field of a MainMapFragment from outside the class: the
 * converter, three view-model factories, appServices and mapStateProvider.
 */
package unnamed;

public final class MainMapFragmentFieldSetters {
    
    
    /**
     * There is no check here, so whatever is passed, null included, is stored as is.
     */
    public static void setLatLngConverter(MainMapFragment mainMapFragment, CoordinateMapper coordinateMapper) {
        mainMapFragment.latLngConverter = coordinateMapper;
    }
    
    public static void setParentViewModelFactory(MainMapFragment mainMapFragment, ViewModelFactory2 parentViewModelFactory) {
        mainMapFragment.parentViewModelFactory = parentViewModelFactory;
    }
    
    public static void setMainViewModelFactory(MainMapFragment mainMapFragment, WeatherViewModelFactory weatherViewModelFactory) {
        mainMapFragment.mainViewModelFactory = weatherViewModelFactory;
    }
    
    public static void setSharedViewModelFactory(MainMapFragment mainMapFragment, SettingsViewModelFactory settingsViewModelFactory) {
        mainMapFragment.sharedViewModelFactory = settingsViewModelFactory;
    }
    
    public static void setAppServices(MainMapFragment mainMapFragment, Analytics analytics) {
        mainMapFragment.appServices = analytics;
    }
    
    public static void setMapStateProvider(MainMapFragment mainMapFragment, SearchHistoryStore searchHistoryStore) {
        mainMapFragment.mapStateProvider = searchHistoryStore;
    }
}
