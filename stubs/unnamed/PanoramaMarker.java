package unnamed;

/**
 * STAND-IN for the panorama viewer's hotspot (outside code that no registry serves): an image at a
 * pitch (atv) and yaw (ath) with a size; a tap on it tells its listener the marker's id.
 */
public class PanoramaMarker {
    public final MarkerListener listener;
    public final long id;
    public final RouteUpdate image;
    public final float atv, ath, width, height;

    public PanoramaMarker(MarkerListener listener, long id, RouteUpdate image, float atv, float ath, float width, float height) {
        this.listener = listener;
        this.id = id;
        this.image = image;
        this.atv = atv;
        this.ath = ath;
        this.width = width;
        this.height = height;
    }

    /** What the viewer does on a tap on the marker. */
    public void click() {
        listener.onMarkerClick(id);
    }
}
