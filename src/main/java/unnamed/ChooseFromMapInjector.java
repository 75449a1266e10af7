/*
 * Static setters that each store one given object into one public field of a
 * ChooseFromMapActivity, with no checks and no return value. Field names do not follow parameter
 * types, for example a SearchHistoryStore lands in themeProvider, so match by the assignment.
 * Calls are independent and may come in any order, and a null is stored as is.
 */
package unnamed;

import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;

/**
 * Injects dependencies into the fields of {@link ChooseFromMapActivity}.
 */
public final class ChooseFromMapInjector {
    public static void injectMarkerListener(ChooseFromMapActivity target, MarkerComponent.Factory provider) {
        target.overlayBuilder = provider;
    }

    public static void injectMapPickerFactory(ChooseFromMapActivity target, MapCameraController.Builder provider) {
        target.mapControllerBuilder = provider;
    }

    public static void injectMapProjection(ChooseFromMapActivity target, MapProjection provider) {
        target.coordinateConverter = provider;
    }

    public static void injectScrollAnimationFactory(ChooseFromMapActivity target, ScrollAnimation.Factory provider) {
        target.markerBuilder = provider;
    }

    public static void injectMapViewContainerListener(ChooseFromMapActivity target, MapViewContainer.Factory provider) {
        target.mapViewBuilder = provider;
    }

    public static void injectSearchHistoryStore(ChooseFromMapActivity target, SearchHistoryStore provider) {
        target.themeProvider = provider;
    }
}
