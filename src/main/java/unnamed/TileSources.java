package unnamed;

/**
 * Makes the tile sources of the map's layers: each reads its layer's tiles through one shared
 * interactor (memory, installed offline maps, then the tile server). The layers are set up as
 * TileLayers sets up its fixed ones: URL template, memory cache size, offline-map layer, and how
 * long a tile stays fresh.
 */
public final class TileSources {
    private final LayerSource baseLayer;
    private final LayerSource poiLayer;
    private final LayerSource parcelLayer;
    private final LayerSource satelliteLayer;
    private final LayerSource topographyLayer;
    private final GetTileInteractor tileFetcher;
    private final Clock clock;

    public TileSources(AppConfig appConfig, GetTileInteractor tileFetcher, Clock clock) {
        this.tileFetcher = tileFetcher;
        this.clock = clock;
        // Configured base URLs end with a slash, so paths are joined straight onto them.
        this.baseLayer = new LayerSource("base", appConfig.getBasemapUrl() + "v2/{zoom}/{x}/{y}/navigator", 15,
                new LayerOptions.Typed(TileLayerType.BASE), false, true, null, 259200000L, false);
        this.poiLayer = new LayerSource("poi", appConfig.getPoiUrl() + "v3/{zoom}/{x}/{y}/navigator", 10,
                new LayerOptions.Typed(TileLayerType.POI), false, true, null, 86400000L, false);
        this.parcelLayer = new LayerSource("parcel", appConfig.getParcelUrl() + "v2/{zoom}/{x}/{y}/navigator", 10,
                new LayerOptions.Typed(TileLayerType.PARCEL), false, true, null, 604800000L, false);
        this.satelliteLayer = new LayerSource("satelliteRaster", appConfig.getSatelliteUrl() + "v1.0/{zoom}/{x}/{y}", 20,
                new LayerOptions.Typed(TileLayerType.SATELLITE), false, true, null, 2592000000L, true);
        this.topographyLayer = new LayerSource("topography", appConfig.getTopographyUrl() + "{zoom}/{x}/{y}/navigator", 15,
                new LayerOptions.Typed(TileLayerType.TOPOGRAPHY), false, true, null, 31536000000L, false);
    }

    /** The base map's tiles. */
    public CartoLayerTileProvider getBaseSource(int minZoom, int maxZoom) {
        return create(minZoom, maxZoom, baseLayer);
    }

    /** The land parcels drawn over the base map. */
    public CartoLayerTileProvider getOverlaySource(int minZoom, int maxZoom) {
        return create(minZoom, maxZoom, parcelLayer);
    }

    /** The points of interest and their labels. */
    public CartoLayerTileProvider getLabelSource(int minZoom, int maxZoom) {
        return create(minZoom, maxZoom, poiLayer);
    }

    /** The relief map shown in place of the base map's background. */
    public CartoLayerTileProvider getAlternateBackgroundSource(int minZoom, int maxZoom) {
        return create(minZoom, maxZoom, topographyLayer);
    }

    /** The base map's background, its tiles the base map's. */
    public CartoLayerTileProvider getBackgroundSource(int minZoom, int maxZoom) {
        return create(minZoom, maxZoom, baseLayer);
    }

    /** The satellite images. */
    public CartoLayerTileProvider getRasterSource(int minZoom, int maxZoom) {
        return create(minZoom, maxZoom, satelliteLayer);
    }

    private CartoLayerTileProvider create(int minZoom, int maxZoom, LayerSource layer) {
        return new CartoLayerTileProvider(minZoom, maxZoom, layer, tileFetcher, clock);
    }
}
