package unnamed;

import android.view.View;

/**
 * A single marker on a map view, showing one reported location.
 */
public interface LocationMarker {
    /**
     * Moves the marker to the location, adding it on first use.
     */
    void setLocation(Coordinate4326 location);

    /**
     * Removes the marker from the map.
     */
    void clear();

    public interface Factory {
        LocationMarker create(View mapView);
    }
}
