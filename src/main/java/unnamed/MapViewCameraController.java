package unnamed;

import android.view.View;

import com.rallevia.core.MapRange;
import com.rallevia.ui.MapView;

/**
 * Moves the camera of the engine's map view; positions go through the app's Mercator projection.
 */
public final class MapViewCameraController implements MapCameraController {
    private final MapView mapView;

    public MapViewCameraController(View mapView) {
        this.mapView = MapViewUtils.asMapView(mapView);
    }

    @Override
    public void moveCamera(Coordinate4326 target, float zoom, float durationSeconds) {
        mapView.setFocusPos(MapProjection.PROJECTION.toPoint(target), durationSeconds);
        mapView.setZoom(zoom, durationSeconds);
    }

    @Override
    public void animateTo(Coordinate4326 target, float durationSeconds) {
        mapView.setFocusPos(MapProjection.PROJECTION.toPoint(target), durationSeconds);
    }

    @Override
    public void setRotation(float rotation, float durationSeconds) {
        mapView.setMapRotation(rotation, durationSeconds);
    }

    @Override
    public void setTilt(float min, float max) {
        mapView.getOptions().setTiltRange(new MapRange(min, max));
        // The current tilt is brought into the new range.
        mapView.setTilt(mapView.getTilt(), 0f);
    }

    @Override
    public CameraState getCameraState() {
        return new CameraState(MapProjection.PROJECTION.toLatLng(mapView.getFocusPos()),
                mapView.getZoom(), mapView.getMapRotation(), mapView.getTilt());
    }
}
