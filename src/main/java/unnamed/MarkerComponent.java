package unnamed;

import android.view.View;

/**
 * The base layers of a map view: background, vector labels and the satellite (raster) layer.
 */
public interface MarkerComponent {
    /**
     * Detaches and deletes every layer added so far.
     */
    void clearLayers();

    boolean isRasterVisible();

    void applyNightMode(boolean isNightMode);

    void applyMapOptions();

    void addVectorLayer();

    /**
     * Adds the raster layer hidden; setRasterLayerVisible shows it.
     */
    void addRasterLayer();

    /**
     * Shows the raster layer in place of the vector layer, or the other way round.
     */
    void setRasterLayerVisible(boolean visible);

    public interface Factory {
        MarkerComponent create(View mapView);
    }
}
