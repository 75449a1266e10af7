package unnamed;

import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;

/**
 * Injects dependencies into the fields of {@link ChooseFromMapActivity}.
 */
public final class ChooseFromMapInjector {
    /**
     * Each method writes straight into a field of the activity, so those fields cannot be private.
     * Nothing is checked, and a null provider simply replaces the current value.
     */
    public static void injectMarkerListener(ChooseFromMapActivity target, MarkerComponent.Listener provider) {
        target.markerListener = provider;
    }

    public static void injectMapPickerFactory(ChooseFromMapActivity target, MapPickerComponent.Factory provider) {
        target.mapPickerFactory = provider;
    }

    public static void injectMapProjection(ChooseFromMapActivity target, MapProjection provider) {
        target.mapProjection = provider;
    }

    public static void injectScrollAnimationFactory(ChooseFromMapActivity target, ScrollAnimation.Factory provider) {
        target.scrollAnimationFactory = provider;
    }

    public static void injectMapViewContainerListener(ChooseFromMapActivity target, MapViewContainer.Listener provider) {
        target.mapViewContainerListener = provider;
    }

    public static void injectSearchHistoryStore(ChooseFromMapActivity target, SearchHistoryStore provider) {
        target.searchHistoryStore = provider;
    }
}
