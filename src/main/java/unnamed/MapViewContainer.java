package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the map view that a screen puts in one of its containers.
 */
public interface MapViewContainer {
    /**
     * The map view itself, for the controllers and layers built on it.
     */
    View getView();

    /**
     * Releases the map view; the container is not used afterwards.
     */
    void destroy();

    /**
     * Sets the listener told of the camera's moves on the map view.
     */
    void setCameraListener(CameraListener listener);

    /**
     * What started a camera move: the user's gesture or a move the app asked for.
     */
    public enum MoveReason {
        GESTURE,
        ANIMATION
    }

    /**
     * Told of the camera's moves; a listener overrides only the calls it handles.
     */
    public interface CameraListener {
        default void onCameraMoveStarted(MoveReason reason) {
        }

        default void onCameraMove() {
        }

        default void onCameraIdle() {
        }
    }

    public interface Factory {
        /**
         * Builds the map view and adds it to the given container.
         */
        MapViewContainer create(ViewGroup container);
    }
}
