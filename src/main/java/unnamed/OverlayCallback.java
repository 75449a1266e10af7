/*
 * Listener contract for an overlay that reports whether it is active. It receives camera changes
 * with their location, center, options, offset, duration and source, as well as layout changes,
 * size changes and a stop signal.
 */
package unnamed;

public interface OverlayCallback {

	boolean isActive();

	void onCameraChanged(NavigatorLocation previousLocation, NavigatorLocation location, Coordinate4326 center, CameraOptions cameraOptions, Double offset, Double duration, int source);

	void onLayoutChanged(NavigatorLocation previousLocation, NavigatorLocation location, NavigatorLocation center);

	void onSizeChanged(int x, int y);

	void onStop();
}
