package unnamed;

/**
 * STAND-IN for the panorama viewer's hotspot listener (outside code that no registry serves).
 */
public interface MarkerListener {
    void onMarkerClick(long id);
}
