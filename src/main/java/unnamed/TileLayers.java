/*
 * Holds seven tile layer sources, built from AppConfig base URLs plus {zoom}/{x}/{y} path
 * templates, and serves them through LayerProvider. updateLayers swaps in URLs from online configs
 * by matching layer names, and getDynamicLayer derives layers on demand from a nameless template.
 * When a layer changes, its field is reassigned to a new copy.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TileLayers implements LayerProvider {

    public LayerSource baseLayer;

    @Override
    public LayerSource getBaseLayer() {
        return this.baseLayer;
    }

    public LayerSource poiLayer;

    @Override
    public LayerSource getPoiLayer() {
        return this.poiLayer;
    }

    public LayerSource parcelLayer;

    @Override
    public LayerSource getParcelLayer() {
        return this.parcelLayer;
    }

    public LayerSource satelliteLayer;

    @Override
    public LayerSource getSatelliteLayer() {
        return this.satelliteLayer;
    }

    public LayerSource topographyLayer;

    @Override
    public LayerSource getTopographyLayer() {
        return this.topographyLayer;
    }

    public LayerSource trafficLayer;

    @Override
    public LayerSource getTrafficLayer() {
        return this.trafficLayer;
    }

    public LayerSource streetViewLayer;

    @Override
    public LayerSource getStreetViewLayer() {
        return this.streetViewLayer;
    }

    public final LayerSource emptyLayer;

    @Override
    public LayerSource getDynamicLayer(final DynamicRequest request) {
        // Under the Kotlin copy$default mask 188, the name becomes "dynamic_" plus the request id
        // (id 7 gives "dynamic_7"). The URL and extra come from the request, the last boolean is
        // the negation of isVector, and every other field keeps emptyLayer's value.
        return LayerSource.copy$default(this.emptyLayer, "dynamic_" + request.getId(), request.getUrl(), 0, null, false, false, request.getExtra(), 0L, !request.isVector(), 188, null);
    }

    @Override
    public void updateLayers(final List<TileLayerOnlineConfig> onlineLayerList) {
        // Each config updates at most one layer, the first whose name matches in this order, and
        // configs with unknown names are ignored. Merging keeps the name, so a later config with
        // the same name overwrites the earlier URL.
        for (final TileLayerOnlineConfig tileLayerOnlineConfig : onlineLayerList) {
            final String layerId = tileLayerOnlineConfig.getName();
            // Matching uses the name inside each LayerSource, not the field name: a config named
            // "satelliteRaster" updates satelliteLayer.
            if (Intrinsics.areEqual(layerId, this.baseLayer.getName())) {
                this.baseLayer = mergeLayer(this.baseLayer, tileLayerOnlineConfig);
            } else if (Intrinsics.areEqual(layerId, this.poiLayer.getName())) {
                this.poiLayer = mergeLayer(this.poiLayer, tileLayerOnlineConfig);
            } else if (Intrinsics.areEqual(layerId, this.parcelLayer.getName())) {
                this.parcelLayer = mergeLayer(this.parcelLayer, tileLayerOnlineConfig);
            } else if (Intrinsics.areEqual(layerId, this.satelliteLayer.getName())) {
                this.satelliteLayer = mergeLayer(this.satelliteLayer, tileLayerOnlineConfig);
            } else if (Intrinsics.areEqual(layerId, this.topographyLayer.getName())) {
                this.topographyLayer = mergeLayer(this.topographyLayer, tileLayerOnlineConfig);
            } else if (Intrinsics.areEqual(layerId, this.trafficLayer.getName())) {
                this.trafficLayer = mergeLayer(this.trafficLayer, tileLayerOnlineConfig);
            } else if (Intrinsics.areEqual(layerId, this.streetViewLayer.getName())) {
                this.streetViewLayer = mergeLayer(this.streetViewLayer, tileLayerOnlineConfig);
            }
        }
    }

    // Keeps the layer's settings, taking only the URL from the online config, which has no extra value
    public final LayerSource mergeLayer(final LayerSource layer, final TileLayerOnlineConfig config) {
        return LayerSource.copy$default(layer, null, config.getUrl(), 0, null, false, false, layer.getExtra(), 0L, false, 445, null);
    }

    public TileLayers(final AppConfig appConfig) {
        // Every URL is the configured base plus a path with {zoom}, {x} and {y} placeholders.
        // Traffic alone passes the boolean pair true, false, satellite alone passes true as its
        // last flag, and traffic and streetView are the two layers that use LayerOptions.Untyped.
        this.baseLayer = new LayerSource("base", appConfig.getBaseUrl() + "v2/{zoom}/{x}/{y}/navigator", 15, new LayerOptions.Typed(TileLayerType.BASE), false, true, null, 259200000L, false, 64, null);
        this.poiLayer = new LayerSource("poi", appConfig.getPoiUrl() + "v3/{zoom}/{x}/{y}/navigator", 10, new LayerOptions.Typed(TileLayerType.POI), false, true, null, 86400000L, false, 64, null);
        this.parcelLayer = new LayerSource("parcel", appConfig.getParcelUrl() + "v2/{zoom}/{x}/{y}/navigator", 10, new LayerOptions.Typed(TileLayerType.PARCEL), false, true, null, 604800000L, false, 64, null);
        this.satelliteLayer = new LayerSource("satelliteRaster", appConfig.getSatelliteUrl() + "v1.0/{zoom}/{x}/{y}", 20, new LayerOptions.Typed(TileLayerType.SATELLITE), false, true, null, 2592000000L, true, 64, null);
        this.topographyLayer = new LayerSource("topography", appConfig.getTopographyUrl() + "{zoom}/{x}/{y}/navigator", 15, new LayerOptions.Typed(TileLayerType.TOPOGRAPHY), false, true, null, 31536000000L, false, 64, null);
        this.trafficLayer = new LayerSource("trafficNavigation", appConfig.getTrafficUrl() + "v4/{zoom}/{x}/{y}/navigator", 1, LayerOptions.Untyped.INSTANCE, true, false, null, 120000L, false, 64, null);
        this.streetViewLayer = new LayerSource("streetView", appConfig.getStreetViewUrl() + "v1/{zoom}/{x}/{y}/navigator", 15, LayerOptions.Untyped.INSTANCE, false, true, null, 2592000000L, false, 64, null);
        // Empty name and URL; it serves as the template in getDynamicLayer and is returned by no
        // getter.
        this.emptyLayer = new LayerSource("", "", 10, LayerOptions.Untyped.INSTANCE, false, false, null, 120000L, false, 64, null);
    }
}
