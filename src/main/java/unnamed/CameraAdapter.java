/*
 * Implements the camera controller by forwarding each call to one MapView3, converting
 * Coordinate4326 values to and from MapPos along the way. Queries and fits that take padding first
 * turn the padded screen rectangle into map positions or screen bounds through MapBoundsHelper.
 * Fitting reduces the converted coordinates to their min/max box before handing it to the view.
 * The map view is the only state held.
 */
package unnamed;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Adapt camera functions based on map-view
 */
public final class CameraAdapter implements CameraController {

    public final MapView3 mapView;

    public CameraAdapter(MapView3 mapView) {
        this.mapView = mapView;
    }

    @Override
    public float getZoom() {
        return mapView.getZoom();
    }

    @Override
    public void setFocusPointOffset2(float offsetX, float offsetY) {
        mapView.getOptions().setFocusPointOffset(new ScreenPos(offsetX, offsetY));
        // A zero-distance pan leaves the focus where it is; it is issued after the new offset is
        // set, so any camera update it causes already uses that offset.
        mapView.panBy(0f, 0.0f);
    }

    @Override
    public void setTiltRange2(float min, float max) {
        mapView.getOptions().setTiltRange(new MapRange(min, max));
    }

    @Override
    public void fitCoordinates(List<Coordinate4326> coordinates, MapPadding padding, float durationSeconds) {
        CameraControllerDefaults.fitCoordinates(this, coordinates, padding, durationSeconds);
    }

    @Override
    public boolean isPointInside(Coordinate4326 point, MapPadding padding) {
        // The four padded screen corners are mapped in clockwise order, so on a rotated or tilted
        // view the tested area is a general quad, not an axis-aligned box. Example: a 1080×1920
        // view with padding 100 on every side gives corners (100,100), (980,100), (980,1820),
        // (100,1820).
        float width = mapView.getWidth();
        float height = mapView.getHeight();
        MapPos topLeft = mapView.screenToMap(
                new ScreenPos(padding.getLeft(), padding.getTop())
        );

        MapPos topRight = mapView.screenToMap(
                new ScreenPos(width - padding.getRight(), padding.getTop())
        );

        MapPos bottomRight = mapView.screenToMap(
                new ScreenPos(width - padding.getRight(), height - padding.getBottom())
        );

        MapPos bottomLeft = mapView.screenToMap(
                new ScreenPos(padding.getLeft(), height - padding.getBottom())
        );

        return MapBoundsHelper.INSTANCE.isPointInQuad(topLeft, topRight, bottomRight, bottomLeft, MapPosConverter.toMapPos(point));
    }

    @Override
    public float getRotationTo(ZoomPreset target) {
        // The value comes from ZoomLevelProvider for the preset; the map view is not consulted.
        return ZoomLevelProvider.INSTANCE.getZoomLevel(target);
    }

    @Override
    public float getTilt() {
        return mapView.getTilt();
    }

    @Override
    public void setRotationTilt(float rotation, float tilt) {
        // Both changes use a zero duration, so they take effect at once.
        mapView.rotateTo(rotation, 0f);
        mapView.tiltTo(tilt, 0f);
    }

    @Override
    public CameraState getCameraState() {
        return new CameraState(
                MapPosConverter.toCoordinate(mapView.getFocusPos()),
                mapView.getZoom(),
                mapView.getMapRotation(),
                mapView.getTilt());
    }

    @Override
    public void zoomAround(Coordinate4326 coordinate, float delta, float durationSeconds) {
        mapView.moveFocusTo(MapPosConverter.toMapPos(coordinate), durationSeconds);
        // The zoom step is the target minus the current zoom, so delta acts as an absolute zoom:
        // current 10, delta 14 gives zoomBy(4). The move and the zoom share one duration.
        mapView.zoomBy(delta - mapView.getZoom(), durationSeconds);
    }

    @Override
    public void setTilt(float tilt) {
        // Rotation is reset to 0 instantly before the tilt is applied.
        mapView.rotateTo(0f, 0f);
        mapView.tiltTo(tilt, 0f);
    }

    @Override
    public float getRotation() {
        return mapView.getMapRotation();
    }

    @Override
    public VisibleBounds getVisibleBounds(MapPadding padding) {
        // A screenToMap function reference is passed so the helper maps the padded corners itself.
        return MapBoundsHelper.INSTANCE.toScreenQuad(
                mapView.getWidth(),
                mapView.getHeight(),
                padding,
                new ScreenToMapFunction(mapView));
    }

    @Override
    public void setRotation(float targetRotation, float durationSeconds) {
        // The rotation passes through RotationConverter before it reaches the map view.
        mapView.rotateTo(RotationConverter.toMapRotation(targetRotation), durationSeconds);
    }

    @Override
    public void setZoomAndRotate(float targetZoom, float durationSeconds) {
        // Only the zoom changes here; the rotation is left as it is.
        mapView.zoomTo(targetZoom, durationSeconds);
    }

    @Override
    public void fitBounds(List<Coordinate4326> coordinates, MapPadding padding, boolean isAnimate, boolean keepTilt, float durationSeconds) {
        // An empty list returns early, which also protects the get(0) calls below.
        if (coordinates.isEmpty()) {
            return;
        }
        ArrayList<MapPos> mapPositions = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(coordinates, 10)
        );
        for (Coordinate4326 it : coordinates) {
            mapPositions.add(MapPosConverter.toMapPos(it));
        }
        // The min/max start at the first position, so the box is built only from real points.
        // Example: (1,5) and (3,2) give a box from (1,2) to (3,5).
        double minX = mapPositions.get(0).getX(), maxX = mapPositions.get(0).getX();
        double minY = mapPositions.get(0).getY(), maxY = mapPositions.get(0).getY();

        for (var pos : mapPositions) {
            minX = Math.min(minX, pos.getX());
            maxX = Math.max(maxX, pos.getX());
            minY = Math.min(minY, pos.getY());
            maxY = Math.max(maxY, pos.getY());
        }

        ScreenBounds screenBounds = MapBoundsHelper.INSTANCE.getScreenBounds(
                mapView.getWidth(),
                mapView.getHeight(),
                padding);
        // When the helper returns no screen bounds for this size and padding, nothing is fitted.
        if (screenBounds != null) {

            mapView.fitToBounds(
                    new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY)),
                    screenBounds,
                    false,
                    isAnimate,
                    keepTilt,
                    durationSeconds
            );
        }
    }

    @Override
    public void setFocusPos(Coordinate4326 coordinate, float durationSeconds) {
        mapView.moveFocusTo(MapPosConverter.toMapPos(coordinate), durationSeconds
        );
    }
}
