/*
 * Implements MapController by forwarding each call to one of several helpers built in the
 * constructor from a MapView3, a component bundle and a camera controller. Camera calls go to
 * cameraController, gestures to touchHandler, routes and traffic to the two overlays, search to
 * searchProvider, and viewport queries to viewportController. When enableOverlays is false,
 * routeOverlay and trafficOverlay stay null, and each method that uses them checks for null and
 * does nothing. Every suspending method except updateVisibleTiles returns its helper's result
 * unchanged, so the coroutine-suspended marker passes straight through to the caller.
 */
package unnamed;

import android.content.Context;

import com.rallevia.core.MapRange;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class MapPresenter3 implements MapController {
    public final Context context;
    public final MapView3 mapView;
    public final CameraController cameraController;
    public final SceneSettings sceneSettings;
    public final MapDispatcher dispatcher;
    public final TouchHandler touchHandler;
    public final FrameRequestFactory animationProvider;
    public final FpsController fpsController;
    public final ZoomController zoomController;
    /**
     * Null when the presenter is built with enableOverlays false; the same holds for
     * trafficOverlay.
     */
    public final RouteOverlay routeOverlay;
    public final TrafficOverlay trafficOverlay;
    public final LocationOverlay locationOverlay;
    public final SearchProvider searchProvider;
    public final MapLayers mapLayers;
    public final ViewportController viewportController;
    public final CompassController compassController;

    /**
     * sceneSettings and dispatcher are read from the bundle first because the helpers created
     * below take layers from sceneSettings and share this dispatcher; assigning them later would
     * fail or pass null.
     */
    public MapPresenter3(Context context, MapView3 mapView, MapComponentBundle bundle, CameraController cameraController, boolean enableOverlays) {
        this.context = context;
        this.mapView = mapView;
        this.cameraController = cameraController;
        this.sceneSettings = bundle.getSceneSettings();
        this.dispatcher = bundle.getDispatcher();
        // Each callback returns Unit.INSTANCE because the handler takes value-returning
        // function types. mapView is read when a callback runs.
        this.touchHandler = new TouchHandler((pos, zoom) -> {
            this.mapView.moveTo(pos, zoom);
            return Unit.INSTANCE;
        }, () -> this.mapView.getZoom(), (bearing, pitch) -> {
            this.mapView.rotateBy(bearing, pitch);
            return Unit.INSTANCE;
        }, (dx, dy) -> {
            this.mapView.panBy(dx, dy);
            return Unit.INSTANCE;
        }, (sx, sy) -> {
            this.mapView.scaleBy(sx, sy);
            return Unit.INSTANCE;
        }, (min, max) -> {
            // Tilt limits are applied by replacing the options' range with a new MapRange built
            // from min and max.
            this.mapView.getOptions().setTiltRange(new MapRange(min, max));
            return Unit.INSTANCE;
        }, (bounds, screen, centered, fast, vertical, ex) -> {
            this.mapView.fitBounds(bounds, screen, centered, fast, vertical, ex);
            return Unit.INSTANCE;
        }, (dx, dy) -> {
            this.mapView.panBy(dx, dy);
            return Unit.INSTANCE;
        }, () -> new TiltRange(this.mapView.getOptions().getTiltRange().getMin(), this.mapView.getOptions().getTiltRange().getMax()));
        // Width, height and screen-to-map conversion are supplied as lambdas, so their values are
        // read whenever the factory calls them, not fixed at construction.
        this.animationProvider = new FrameRequestFactory(() -> this.mapView.getWidth(), () -> this.mapView.getHeight(), p -> this.mapView.screenToMap(p));
        // The setter is bound to this mapView, so the controller toggles limiting on this view
        // only.
        this.fpsController = new FpsController(new FpsLimiterSetter(this.mapView));
        // Unlike the overlays, the zoom controller is created regardless of enableOverlays, and it
        // shares the bundle's draw and line layers with routeOverlay.
        this.zoomController = new ZoomController(this.sceneSettings.getZoomLayer(), bundle.getDrawLayer(), bundle.getLineLayer(), this.dispatcher);
        this.routeOverlay = enableOverlays ? new RouteOverlay(this.sceneSettings.getRouteLayer(), this.sceneSettings.getRouteLabelLayer(), bundle.getDrawLayer(), bundle.getLineLayer(), this.dispatcher) : null;
        this.trafficOverlay = enableOverlays ? new TrafficOverlay(this.sceneSettings.getTrafficLayer(), this.sceneSettings.getTrafficLabelLayer(), this.sceneSettings.getLocationLayer(), this.sceneSettings.getMarkerLayer(), bundle.getTrafficSource(), this.dispatcher) : null;
        // The location and marker layers from sceneSettings are shared by locationOverlay,
        // mapLayers and trafficOverlay.
        this.locationOverlay = new LocationOverlay(context, this.sceneSettings.getLocationLayer(), this.sceneSettings.getMarkerLayer());
        this.searchProvider = new SearchProvider(this.sceneSettings.getMarkerLayer(), bundle.getMarkerSource(), bundle.getMarkerLayer());
        this.mapLayers = new MapLayers(context, this.sceneSettings.getLocationLayer(), this.sceneSettings.getMarkerLayer(), this.dispatcher);
        this.viewportController = new ViewportController(this.sceneSettings.getViewportLayer(), context, bundle.getMarkerLayer(), this.dispatcher);
        this.compassController = new CompassController(this.sceneSettings.getCompassLayer(), bundle.getCompassLayer(), bundle.getCompassRenderer());
    }

    @Override
    public void setCallback(MapCallback callback) {
    }

    @Override
    public void setSearchQuery(String query) {
        this.searchProvider.setSearchQuery(query);
    }

    @Override
    public void setViewportPoint(Coordinate4326 viewportPoint) {
        this.viewportController.setViewportPoint(viewportPoint);
    }

    @Override
    public void setGestureListener(GestureListener gestureListener) {
        // The gesture listener is handed to touchHandler, which holds the move, rotate, pan and
        // scale callbacks built in the constructor.
        this.touchHandler.onViewportChanged(gestureListener);
    }

    @Override
    public void setOffsetDp(float offsetDp) {
        // Density conversion runs even when routeOverlay is null; the pixel value is then dropped.
        int offsetPx = ScreenUtils.dpToPx(this.context, offsetDp);
        if (this.routeOverlay != null) {
            this.routeOverlay.setOffset(offsetPx);
        }
    }

    @Override
    public void addRoutes(List<ThemedLineInfo> routes) {
        if (this.routeOverlay != null) {
            this.routeOverlay.addRoutes(routes);
        }
    }

    @Override
    public boolean isPointVisible(Coordinate4326 point) {
        return this.viewportController.isPointVisible(point);
    }

    @Override
    public void removeRoutes(List<ThemedLineInfo> routes) {
        if (this.routeOverlay != null) {
            this.routeOverlay.removeRoutes(routes);
        }
    }

    @Override
    public void setCameraPosition(CameraUpdate camera) {
        this.cameraController.setCameraPosition(camera);
    }

    @Override
    public void setMarkers(List<TrafficItem> markers) {
        // setMarkers maps to showRoutes and updateMarkers maps to addRoutes on the traffic
        // overlay.
        if (this.trafficOverlay != null) {
            this.trafficOverlay.showRoutes(markers);
        }
    }

    @Override
    public void stopCamera() {
        this.cameraController.stopCamera();
    }

    @Override
    public void setZoomSpeed(float zoomSpeed) {
        this.zoomController.setZoomSpeed(zoomSpeed);
    }

    @Override
    public void setOverlayListener(OverlayListener listener) {
        if (this.routeOverlay != null) {
            this.routeOverlay.setOverlayListener(listener);
        }
    }

    @Override
    public void addMarker(ThemedLineInfo marker) {
        this.zoomController.addMarker(marker);
    }

    @Override
    public void setLocation(LocationData location) {
        this.locationOverlay.setLocation(location);
    }

    @Override
    public void setMapStyle(MapStyle style) {
        // The map style goes to touchHandler.applyCameraState, not to sceneSettings.
        this.touchHandler.applyCameraState(style);
    }

    @Override
    public Object fetchSuggestions(MarkerData marker, SuspendContinuation<? super Boolean> continuation) {
        return this.searchProvider.fetchSuggestions(marker, continuation);
    }

    @Override
    public boolean containsPoint(Coordinate4326 point) {
        // This is a separate query from isPointVisible, answered by the same viewportController.
        return this.viewportController.containsPoint(point);
    }

    @Override
    public CameraState getCameraState() {
        return this.cameraController.getCameraState();
    }

    @Override
    public void setMapListener(LocationState locationState) {
        this.sceneSettings.setMapListener(locationState);
    }

    @Override
    public void updateMarkers(List<TrafficItem> markers) {
        if (this.trafficOverlay != null) {
            this.trafficOverlay.addRoutes(markers);
        }
    }

    /**
     * Scroll deltas drive zoom adjustment in touchHandler, and fling velocities, handled below,
     * drive tilt adjustment.
     */
    @Override
    public void onScroll(float deltaX, float deltaY) {
        this.touchHandler.onZoomAdjust(deltaX, deltaY);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
    }

    @Override
    public Object loadLocation(LocationData location, SuspendContinuation<? super Boolean> continuation) {
        return this.locationOverlay.loadLocation(location, continuation);
    }

    @Override
    public boolean isAnimating(CameraState cameraState) {
        return this.cameraController.isAnimating(cameraState);
    }

    @Override
    public Object searchPlaces(List<MarkerData> markers, SuspendContinuation<? super Boolean> continuation) {
        return this.searchProvider.searchPlaces(markers, continuation);
    }

    @Override
    public void clearCompass(CompassStyle style) {
        this.compassController.clearCompass(style);
    }

    @Override
    public void setViewportCenter(Coordinate4326 center) {
        this.viewportController.setViewportCenter(center);
    }

    @Override
    public Object loadSuggestions(List<LayerItem> suggestions, SuspendContinuation<? super Boolean> continuation) {
        return this.mapLayers.loadSuggestions(suggestions, continuation);
    }

    @Override
    public void removeMarker(ThemedLineInfo marker) {
        this.zoomController.removeMarker(marker);
    }

    @Override
    public void setAutoRotate(boolean autoRotate) {
    }

    @Override
    public void onPause() {
        // Pausing only calls touchHandler.onReset; no other helper is notified.
        this.touchHandler.onReset();
    }

    @Override
    public void setSizeDp(float sizeDp) {
        // The size arrives in dp and is converted through ScreenUtils.dpToPx, as in setOffsetDp,
        // before zoomController receives pixels.
        int sizePx = ScreenUtils.dpToPx(this.context, sizeDp);
        this.zoomController.setSize(sizePx);
    }

    @Override
    public void resetViewport() {
        this.viewportController.resetViewport();
    }

    @Override
    public void setTrafficVisible(boolean visible) {
        this.sceneSettings.setTrafficVisible(visible);
    }

    @Override
    public void resetRotation() {
        this.viewportController.resetRotation();
    }

    @Override
    public void moveCamera(CameraState targetState, CameraUpdate easing, boolean instant) {
        // The instant flag is forwarded, so cameraController alone decides whether to animate.
        this.cameraController.moveCamera(targetState, easing, instant);
    }

    @Override
    public void setMessageHandler(MessageHandler handler) {
        if (this.trafficOverlay != null) {
            // Clicked messages are ignored; the handler is not invoked.
            this.trafficOverlay.setClickListener(msg -> {
            });
        }
    }

    @Override
    public void onDestroy() {
        // Every helper created in the constructor except touchHandler and animationProvider is
        // released here. Null overlays are skipped, and locationOverlay is released through
        // disposeBalloons.
        this.zoomController.destroy();
        if (this.routeOverlay != null) {
            this.routeOverlay.destroy();
        }
        if (this.trafficOverlay != null) {
            this.trafficOverlay.destroy();
        }
        this.searchProvider.destroy();
        this.locationOverlay.disposeBalloons();
        this.viewportController.destroy();
        this.compassController.destroy();
        this.fpsController.destroy();
        // sceneSettings came from the bundle but is released here as well.
        this.sceneSettings.destroy();
        this.mapLayers.destroy();
    }

    @Override
    public void resetCompass() {
        this.compassController.resetCompass();
    }

    @Override
    public void setIsFpsLimited(boolean isLimited) {
        // Reaches mapView.setIsFpsLimiter through fpsController and the bound FpsLimiterSetter.
        this.fpsController.setIsFpsLimited(isLimited);
    }

    @Override
    public Object updateVisibleTiles(Set<Integer> tiles, SuspendContinuation<? super UnitValue> continuation) {
        // The suspended marker must be returned as is so the caller resumes later. Any completed
        // result is reported as Unit.INSTANCE, whatever mapLayers returned.
        Object result = this.mapLayers.updateVisibleTiles(tiles, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public void setCompassStyle(CompassStyle style) {
        this.compassController.setCompassStyle(style);
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        this.touchHandler.onTiltAdjust(velocityX, velocityY);
    }

    @Override
    public FrameRequest createFrameRequest(boolean vsync) {
        // The vsync flag goes straight to the frame request factory, which is built over the
        // view's size and coordinate lambdas.
        return this.animationProvider.createFrameRequest(vsync);
    }
}
