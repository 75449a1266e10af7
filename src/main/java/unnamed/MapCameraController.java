package unnamed;

import android.view.View;

/**
 * Moves the camera of one map view. Durations are in seconds; 0 moves at once.
 */
public interface MapCameraController {
    void moveCamera(Coordinate4326 target, float zoom, float durationSeconds);

    void animateTo(Coordinate4326 target, float durationSeconds);

    void setRotation(float rotation, float durationSeconds);

    /**
     * Limits the tilt to the range from min to max degrees.
     */
    void setTilt(float min, float max);

    CameraState getCameraState();

    public interface Builder {
        MapCameraController create(View mapView);
    }
}
