package unnamed;

import android.location.Location;

import java.util.List;

/**
 * One street-view panorama: where it was taken and facing which way, where its image tiles are,
 * and the panoramas next to it.
 */
public class PanoramaTile {
    public final Location location;
    public final String tileUrl;
    public final List<MapMarkerData> neighbours;

    public PanoramaTile(Location location, String tileUrl, List<MapMarkerData> neighbours) {
        this.location = location;
        this.tileUrl = tileUrl;
        this.neighbours = neighbours;
    }

    public Location getLocation() {
        return location;
    }
}
