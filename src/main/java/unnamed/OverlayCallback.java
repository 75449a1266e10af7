package unnamed;

/**
 * Receives camera, layout and size changes; isActive lets the caller check before notifying.
 */
public interface OverlayCallback {

	boolean isActive();

	void onCameraChanged(Location2 previousLocation, Location2 location, Coordinate4326 center, CameraOptions cameraOptions, Double offset, Double duration, int source);

	void onLayoutChanged(Location2 previousLocation, Location2 location, Location2 center);

	void onSizeChanged(int x, int y);

	void onStop();
}
