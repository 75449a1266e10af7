/*
 * Static setters that write injected dependencies straight into public fields of
 * ReportMapErrorActivity, one method per field, each overwriting what was there. Method and
 * parameter names do not follow the field names, so the field each method assigns is what matters.
 */
package unnamed;

import org.zenvevex.belrotro.ui.contribute.reportMap.ReportMapErrorActivity;

/**
 * Field injector for ReportMapErrorActivity.
 */
public final class ReportMapErrorInjector {
    public static void injectLoader(ReportMapErrorActivity instance, MarkerComponent.Factory loader) {
        instance.mapLayerFactory = loader;
    }

    public static void injectCallback(ReportMapErrorActivity instance, MapCameraController.Builder callback) {
        instance.mapControllerFactory = callback;
    }

    /**
     * The single non-factory dependency: the map projection goes into geoConverter.
     */
    public static void injectPresenter(ReportMapErrorActivity instance, MapProjection presenter) {
        instance.geoConverter = presenter;
    }

    public static void injectPreference(ReportMapErrorActivity instance, LabelComponent.Factory preference) {
        instance.routeLayerFactory = preference;
    }

    public static void injectNavigator(ReportMapErrorActivity instance, MapViewContainer.Factory navigator) {
        instance.mapFragmentFactory = navigator;
    }

    public static void injectNetwork(ReportMapErrorActivity instance, LocationMarker.Factory network) {
        instance.markerLayerFactory = network;
    }
}
