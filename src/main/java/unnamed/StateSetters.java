/*
 * Two static setters that store a WebSource and a ViewModelProvider.Factory into the matching
 * fields of a WeatherBottomSheet.
 */
package unnamed;

public final class StateSetters {
    public static final void assignPrimary(WeatherBottomSheet receiver, WebSource whWebSource) {
        receiver.webSource = whWebSource;
    }

    public static final void assignSecondary(WeatherBottomSheet receiver, androidx.lifecycle.ViewModelProvider.Factory whViewModelFactory) {
        receiver.viewModelFactory = whViewModelFactory;
    }
}
