package unnamed;

import android.view.View;

/**
 * The marker drawn on the map at the picked location.
 */
public interface SelectedLocationMarker {
    void showAt(Coordinate4326 location);

    void hide();

    /**
     * Removes the marker from the map for good.
     */
    void release();

    public interface Factory {
        SelectedLocationMarker create(View mapView);
    }
}
