/*
 * Runs a route preview: it fetches alternative routes for the current vehicle type, shows them in
 * a RoutePreviewFragment and on a RouteOverlay, and hands the chosen route to a RouteListener.
 * initialize copies state from CoreService.navigatorController. show attaches the fragment, whose
 * ready callback calls setLoadingStatus, which calls fetchRoute. fetchRoute sends the request
 * through a per-vehicle helper, with a RouteResponseCallback that writes results back into this
 * object's public fields and calls refreshAll. Route selection from the fragment or the overlay
 * goes through selectRoute. redrawViews replaces the fragment and replays the stored loading,
 * error or route state into it.
 */
package unnamed;

import org.belrotro.routing.model.TrafficColorResponse;
import org.belrotro.routing.model.RouteNodesRequest;
import org.belrotro.routing.router.OnResultListener;
import fj0.NetworkException;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import unnamed.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import timber.log.Timber;
import org.zenvevex.belrotro.core.BaseApplication;

public class RouteSession implements
        RoutePreviewFragment.OnPositionChangedListener,
        RoutePreviewFragment.OnActionClickListener,
        ResultListener5,
        RouteCallbackListener {

    public final int containerId;
    public final MainActivity activity;
    public final RouteOverlay routeOverlay;
    /**
     * Source of the map pin read by RouteResponseCallback and of the offline flag passed to the
     * fragment and the markers.
     */
    public final MapViewModel2 appComponent;

    public RoutePreviewFragment routeFragment;
    /**
     * Read from live data in initialize. Every per-vehicle switch depends on it, and a null value
     * makes those switches throw NullPointerException.
     */
    public LocationState vehicleType;
    public ZoneInfo2 routeRequest;

    /**
     * Helpers are created lazily by their getters and then reused. This lets cancelHelperRequests
     * reach the same router that received the last request.
     */
    public CarRouteHelper carHelper;
    public BicycleRouteHelper bicycleHelper;
    public MotorcycleRouteHelper motorcycleHelper;
    public PedestrianRouteHelper pedestrianHelper;

    public RouteListener routeListener;
    public DismissListener dismissListener;

    /**
     * Index into routeResult's routes. It is set by RouteResponseCallback and by selectRoute, and
     * it marks which item and line are drawn as selected.
     */
    public int selectedRouteIndex;
    public boolean avoidTolls;

    /**
     * routeResult is the raw server response. routeResponse is the RouteDetails built from it and
     * carries the per-route traffic alerts and steps.
     */
    public RouteResponse routeResult;
    public RouteDetails routeResponse;
    public String sessionId;
    public Coordinate4326 origin;
    public Coordinate4326 destination;
    public Coordinate4326 markerPoint;
    public Coordinate4326 currentLocation;
    public Float bearingHint;
    public Float speedHint;
    /**
     * Cached once by updateBounds: while boundsMin is non-null the box is never recomputed.
     */
    public Coordinate4326 boundsMin;
    public Coordinate4326 boundsMax;

    // ================= Retry / state =================
    public boolean loadingShown;
    /**
     * Together with lastError, this is read by redrawViews to decide whether the new fragment
     * shows the error again or shows the stored routes.
     */
    public boolean retryPending;
    public RouteError lastError;

    public RouteSession(MainActivity activity, MapViewModel2 appComponent, int containerId, RouteOverlay routeOverlay) {
        this.appComponent = appComponent;
        this.containerId = containerId;
        this.activity = activity;
        this.routeOverlay = routeOverlay;
    }

    // ================= Dialog =================
    public void showConfirmDialog(String title, String message, Runnable onConfirm) {
        routeFragment.showDialog(title, message, onConfirm);
    }

    // ================= Fragment attach helper =================
    public void attachFragment(Fragment fragment, int id) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.y(true);
        transaction.t(id, fragment, fragment.getClass().getName()).j();
    }

    // ================= Initialization =================
    public void initialize(ZoneInfo2 zoneInfo,
                           Coordinate4326 origin,
                           Coordinate4326 destination,
                           Float bearingHint,
                           Float speedHint) {
        vehicleType = CoreService.navigatorController.getLocationStateLiveData().getValue();
        // A missing origin falls back to destination, so later code that reads origin still has a
        // point when only a destination was given.
        this.origin = origin == null ? destination : origin;
        this.destination = destination;
        this.markerPoint = CoreService.navigatorController.getLastPoint();
        this.sessionId = CoreService.navigatorController.getSessionId();
        this.currentLocation = CoreService.navigatorController.getCurrentPoint();
        this.bearingHint = bearingHint;
        this.speedHint = speedHint;
        this.routeRequest = zoneInfo;
    }

    // ================= Start navigation =================
    public void onLocationRequested() {
        // When location is on, the route is confirmed at once. Otherwise the user is asked first,
        // and the listener runs only after checkLocationSettings finds the settings satisfied.
        if (DeviceUtils.isLocationEnabled(activity)) {
            if (routeListener != null) {
                routeListener.onRouteConfirmed(markerPoint, routeResult, getSelectedRouteIndex(), sessionId);
            }
        } else {
            showConfirmDialog(
                    activity.getString(StringIds.e),
                    activity.getString(StringIds.f),
                    () -> checkLocationSettings(() -> {
                        if (routeListener != null) {
                            routeListener.onRouteConfirmed(markerPoint, routeResult, getSelectedRouteIndex(), sessionId);
                        }
                    })
            );
        }
    }

    /**
     * onReady runs only when the Play Services settings check succeeds. When Play Services are
     * unavailable, the system location settings screen opens and onReady is not called.
     */
    public void checkLocationSettings(Runnable onReady) {
        if (DeviceUtils.isPlayServicesAvailable(activity)) {
            LocationRequest request = CoreService.createLocationRequest();
            LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder()
                            .addLocationRequest(request);

            Task<LocationSettingsResponse> task =
                    LocationServices.getSettingsClient(activity)
                            .checkLocationSettings(builder.build());

            task.addOnCompleteListener(task1 -> {
                try {
                    task1.getResult(ApiException.class);
                    onReady.run();
                } catch (ApiException e) {
                    // When resolution is required, the system resolution flow starts and onReady
                    // is not called here. When no change is possible, the location settings screen
                    // opens instead. Any other status code is ignored.
                    switch (e.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                ResolvableApiException rae = (ResolvableApiException) e;
                                rae.startResolutionForResult(activity, 666);
                            } catch (Exception sie) {
                                Timber.e(sie);
                            }
                        }
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }
    }

    // ================= Route list helpers =================
    private List<RouteItem> buildRouteItems() {
        int size = routeResult.getRoutes().size();
        List<RouteItem> items = new ArrayList(size);
        for (int i = 0; i < size; i++)
            items.add(createRouteItem(i, i == selectedRouteIndex));
        return items;
    }

    /**
     * All lines are built unselected; the selected route is drawn separately through
     * setSelectedLine in updateRouteViews.
     */
    private List<ThemedLineInfo> buildRouteLines() {
        int size = routeResult.getRoutes().size();
        List<ThemedLineInfo> lines = new ArrayList(size);
        for (int i = 0; i < size; i++)
            lines.add(createRouteMarker(i, false));
        return lines;
    }

    // ================= Update UI =================
    public void updateRouteViews() {
        // Nothing is drawn until a response has been built, so toggles such as setAvoidTolls do
        // nothing visible before the first result.
        if (routeResponse == null) return;

        routeOverlay.setSelectedLine(createRouteMarker(selectedRouteIndex, true));
        routeOverlay.getLineLayer().setLines(buildRouteLines());
        routeOverlay.getRouteItems().setItems(buildRouteItems());
        notifyRouteChanged();
    }

    /**
     * Offline results always get the OFFLINE warning, even for toll routes. Online toll routes get
     * TOLL, and all others get no warning. The item id is the route index as a string, which
     * selectRouteFromString parses back.
     */
    public RouteItem createRouteItem(int i, boolean selected) {
        RouteWarning warning = null;
        if (!routeResult.getMetadata().isOnline()) {
            warning = RouteWarning.OFFLINE;
        } else if (routeResult.getRoutes().get(i).hasToll()) {
            warning = RouteWarning.TOLL;
        }
        // The label position depends on the route index, so labels of different routes sit at
        // different points: route 0 at half its length, route 1 at a quarter.
        return new RouteItem(
                String.valueOf(i),
                pointAlongRoute(getRoutePoints(i), i),
                buildRouteLabel(i),
                vehicleType, selected, avoidTolls, warning
        );
    }

    /**
     * Traffic alerts come from routeResponse for this index; they are null after
     * clearRouteResponse until loadTollInfo sets them again.
     */
    public ThemedLineInfo createRouteMarker(int i, boolean selected) {
        return new ThemedLineInfo(
                getRoutePoints(i),
                0f,
                routeResponse.getTrafficAlerts(i),
                10f,
                vehicleType,
                avoidTolls,
                true,
                String.valueOf(i),
                false,
                selected,
                true);
    }

    /**
     * Needs routeFragment to be non-null, because isDetached is called on it. Bounds are computed
     * before the listener is told the header height and the box.
     */
    public void notifyRouteChanged() {
        updateBounds();

        if (routeListener != null && !routeFragment.isDetached()) {
            routeListener.onRoutesReady(
                    routeFragment.getHeaderHeight(),
                    boundsMin,
                    boundsMax
            );
        }
    }

    // Bounding box of the start point, the marker point and every step coordinate of all routes
    public void updateBounds() {
        // After the first computation the cached box is returned unchanged, even if later routes
        // extend further.
        if (boundsMin != null) return;

        Coordinate4326 source = origin != null ? origin :
                destination;
        if (source == null) return;

        // Example: start (35.0, 51.0) and marker (35.2, 50.8) seed min (35.0, 50.8) and max (35.2,
        // 51.0) before any route points widen the box.
        double minLat = Math.min(source.getLat(), markerPoint.getLat());
        double minLon = Math.min(source.getLng(), markerPoint.getLng());
        // The box is seeded from the start point and markerPoint, so markerPoint must be
        // non-null here.
        double maxLat = Math.max(source.getLat(), markerPoint.getLat());
        double maxLon = Math.max(source.getLng(), markerPoint.getLng());

        if (routeResult != null) {
            for (Route route : routeResult.getRoutes()) {
                for (RouteLeg2 leg : route.getLegEntities()) {
                    for (RouteStep4 step : leg.getSteps()) {
                        for (Coordinate4326 point : step.getCoordinates()) {
                            minLat = Math.min(minLat, point.getLat());
                            maxLat = Math.max(maxLat, point.getLat());
                            minLon = Math.min(minLon, point.getLng());
                            maxLon = Math.max(maxLon, point.getLng());
                        }
                    }
                }
            }
        }

        boundsMin = new Coordinate4326(minLat, minLon);
        boundsMax = new Coordinate4326(maxLat, maxLon);
    }

    /**
     * Builds node requests from the current segments and asks the router for traffic colours. Only
     * CAR and MOTORCYCLE dispatch this, so for other vehicle types no callback arrives and the
     * alerts stay null.
     */
    public void loadTollInfo() {
        TollRequestBuilder toolsHelper = new TollRequestBuilder();

        List<RouteNodesRequest> proxyList = toolsHelper.build(getRouteResponse().getSegments());

        requestAlternatives(getRouteResponse().getVersion(), proxyList, new OnResultListener<TrafficColorResponse>() {
            @Override
            public void onSuccess(TrafficColorResponse result) {
                // Stores the returned colours as alerts and redraws, so lines pick them up through
                // createRouteMarker.
                getRouteResponse().setAlerts(result.getTrafficColors());
                updateRouteViews();
            }

            // Errors are dropped, which leaves the alerts cleared by refreshAll in place.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Needs routeResponse to be non-null. restart checks for this before calling, and refreshAll
     * calls it after a successful build.
     */
    public void clearRouteResponse() {
        getRouteResponse().setAlerts(null);
        updateRouteViews();
    }

    // ================= Lifecycle =================
    public void dismiss() {
        // Passes false, so dismissListener is not notified on this path.
        close(false);
    }

    /**
     * The fragment is prepared, pending requests are cancelled, and the fragment is removed before
     * the overlay is cleared. dismissListener fires only for isStart, which comes from
     * onActionClick.
     */
    public void close(boolean isStart) {
        routeFragment.prepareForRemoval();
        try {
            // Cancelling can throw, for example when vehicleType is null, so the failure is logged
            // and removal still goes ahead.
            cancelHelperRequests();
        } catch (Exception e) {
            Timber.e(e);
        }
        activity.getSupportFragmentManager()
                .beginTransaction()
                .r(routeFragment)
                .i();
        routeOverlay.clear();
        if (dismissListener != null && isStart) dismissListener.onDismiss();
    }

    public void cancelHelperRequests() {
        // Vehicle types not listed here cancel nothing. A helper that was never used is created
        // just to cancel its router.
        switch (vehicleType) {
            case CAR:
                getCarHelper().getRouter().cancel();
                break;
            case BICYCLE:
                getBicycleHelper().getRouter().cancel();
                break;
            case MOTORCYCLE:
                getMotorcycleHelper().getRouter().cancel();
                break;
            case PEDESTRIAN:
                getPedestrianHelper().getRouter().cancel();
                break;
        }
    }

    public void updateMarkers() {
        // The origin marker is drawn with the view model's offline flag. Each marker is skipped
        // when its point is null.
        if (origin != null)
            routeOverlay.getMarkers().showOrigin(origin, appComponent.isOffline());
        if (markerPoint != null)
            routeOverlay.getMarkers().showMarkerPoint(markerPoint);
    }

    @Override
    public void onCancel() {
        if (routeListener != null) {
            routeListener.onCancel();
        }
    }

    @Override
    public void onEvent(RouteDetails routeDetails) {
        onLocationRequested();
    }

    public interface RouteListener {
        void onRouteConfirmed(Coordinate4326 destination, RouteResponse response, int selectedIndex, String sessionId);

        void onCancel();

        void onRoutesReady(int headerHeight, Coordinate4326 boundsMin, Coordinate4326 boundsMax);
    }

    public void setRouteListener(RouteListener listener) {
        this.routeListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onPositionChanged(int index) {
        // The fragment already shows the new position, so selection runs without scrolling the
        // list back.
        selectRoute(index, false);
    }

    @Override
    public void onActionClick() {
        close(true);
    }

    public RouteError mapError(Throwable e) {
        return new ErrorMapper2().map(e);
    }

    public double measureDistance(Coordinate4326 from, Coordinate4326 to) {
        return from.distanceTo(to);
    }

    public BicycleRouteHelper getBicycleHelper() {
        if (bicycleHelper == null) {
            bicycleHelper = new BicycleRouteHelper();
        }
        return bicycleHelper;
    }

    public CarRouteHelper getCarHelper() {
        if (carHelper == null) {
            carHelper = new CarRouteHelper();
        }
        return carHelper;
    }

    public MotorcycleRouteHelper getMotorcycleHelper() {
        if (motorcycleHelper == null) {
            motorcycleHelper = new MotorcycleRouteHelper();
        }
        return motorcycleHelper;
    }

    public PedestrianRouteHelper getPedestrianHelper() {
        if (pedestrianHelper == null) {
            pedestrianHelper = new PedestrianRouteHelper();
        }
        return pedestrianHelper;
    }

    public void requestRoute(RouteRequestParams params, OnResultListener<RouteResponse> callback) {
        // Each vehicle type sends the request to its own lazily created helper. Any other value
        // sends nothing, and the callback never runs.
        switch (vehicleType) {
            case CAR:
                getCarHelper().getRouter().requestRoute(
                        params, callback);
                break;
            case BICYCLE:
                getBicycleHelper().getRouter().requestRoute(
                        params, callback);
                break;
            case MOTORCYCLE:
                getMotorcycleHelper().getRouter().requestRoute(
                        params, callback);
                break;
            case PEDESTRIAN:
                getPedestrianHelper().getRouter().requestRoute(
                        params, callback);
                break;
        }
    }

    public void requestAlternatives(String version, List<RouteNodesRequest> proxyList, OnResultListener<TrafficColorResponse> callback) {
        // Only car and motorcycle routers serve this request; every other vehicle type gets no
        // call and no callback.
        switch (vehicleType) {
            case CAR:
                getCarHelper().getRouter().requestAlternatives(
                        version, proxyList, callback);
                break;
            case MOTORCYCLE:
                getMotorcycleHelper().getRouter().requestAlternatives(
                        version, proxyList, callback);
                break;
        }
    }

    /**
     * Flattens the point locations of every leg of the route, in order. updateBounds reads step
     * coordinates instead.
     */
    public List<Coordinate4326> getRoutePoints(int position) {
        List<Coordinate4326> routeLatLngs = new ArrayList<>();
        for (RouteLeg2 leg : routeResult.getRoutes().get(position).getLegEntities()) {
            for (RoutePoint point : leg.getPoints()) {
                routeLatLngs.add(point.getLocation());
            }
        }
        return routeLatLngs;
    }

    // Point at half the route length divided by (routePosition + 1), interpolated between vertices
    public Coordinate4326 pointAlongRoute(List<Coordinate4326> routeLatLngs, int routePosition) {
        // The list must be non-empty. A single point skips both loops and is returned as is, while
        // an empty list fails on the final get.
        double totalDistance = 0d;
        for (int i = 1; i < routeLatLngs.size(); i++)
            totalDistance += routeLatLngs.get(i - 1).equirectangularDistance(routeLatLngs.get(i));
        // Example: a 1000-unit route gives 500 for route 0, 250 for route 1 and about 166.7 for
        // route 2.
        double demandDistance = totalDistance / 2 / (routePosition + 1);
        double accumulatedDistance = 0;
        for (int i = 1; i < routeLatLngs.size(); i++) {
            Coordinate4326 point1 = routeLatLngs.get(i - 1);
            Coordinate4326 point2 = routeLatLngs.get(i);
            double currentDistance = point1.equirectangularDistance(point2);
            double nextAccumulatedDistance = accumulatedDistance + currentDistance;
            // The first segment whose end reaches the target holds the point. With segments of
            // 200, a target of 250 falls in the second segment at fraction (250 - 200) / 200 =
            // 0.25.
            if (nextAccumulatedDistance >= demandDistance) {
                // Zero-length segments use fraction 0. When all points coincide, the target is 0
                // and the first point is returned.
                double fraction = (currentDistance == 0) ? 0 : (demandDistance - accumulatedDistance) / currentDistance;
                double interpolatedLatitude = point1.getLat() + (point2.getLat() - point1.getLat()) * fraction;
                double interpolatedLongitude = point1.getLng() + (point2.getLng() - point1.getLng()) * fraction;
                return new Coordinate4326(interpolatedLatitude, interpolatedLongitude);
            }
            accumulatedDistance = nextAccumulatedDistance;
        }
        // Reached only when rounding leaves the target beyond the summed length, or when there are
        // fewer than two points.
        return routeLatLngs.get(routeLatLngs.size() - 1);
    }

    public String getRouteSummary(int position) {
        // Uses the first step entry of the route as its total, and is chosen for offline results
        // in buildRouteLabel.
        return routeResponse.getSteps().get(position).get(0).getTotalDistance();
    }

    public String buildRouteLabel(int position) {
        Route route = routeResult.getRoutes().get(position);
        String distance;
        // Online results are labelled with the formatted duration, offline ones with the distance
        // text.
        distance = routeResult.getMetadata().isOnline()
                ? formatRouteName(position)
                : getRouteSummary(position);

        // Toll routes get a second line: a positive cost is formatted into a string resource,
        // otherwise a fixed resource text is used.
        if (route.hasToll()) {
            int costPerHour = route.getTollCost();
            distance += "\n"
                    + (costPerHour > 0
                    ? String.format(activity.getString(
                    StringIds.h4), costPerHour)
                    : activity.getString(
                    StringIds.k4));
        }
        return distance;
    }

    public RouteDetails getRouteResponse() {
        return routeResponse;
    }

    /**
     * A new builder with fresh clients is made on each call; RouteResponseCallback always passes
     * index 0.
     */
    public RouteDetails buildRouteResponse(RouteResponse belrotroDirection, int index) {
        return new ItemListBuilder(activity, new HttpClient(),
                new TrackIdCollector(),
                new RouteApi2(new ApiClient(activity, new ApiInterceptor())))
                .build(index, belrotroDirection);
    }

    public void fetchRoute(Coordinate4326 origin,
                           Coordinate4326 destination,
                           Coordinate4326 currentLocation,
                           Coordinate4326 selectPoint,
                           Float bearingHint,
                           Float speedHint) {
        Timber.tag("LoadingDialogClose").i("get route from server");
        Timber.tag("LoadingDialogClose").i("traffic zone: %s", getRouteSettings().isTrafficLimitZone());
        Timber.tag("LoadingDialogClose").i("odd even    : %s", getRouteSettings().isOodEvenLimitZone());
        Timber.tag("LoadingDialogClose").i("straight    : %s", getRouteSettings().isStraightRoute());
        // Any NullPointerException while cancelling, reading the location or building the request,
        // such as a null vehicleType or no location value yet, is routed to showErrorDialog
        // instead of propagating.
        try {
            // Cancels the current vehicle type's router before the new request is sent.
            cancelHelperRequests();
            Location location = CoreService.navigatorController.getLocationLiveData().getValue().getLocation();
            AnalyticsTracker.getInstance(activity).trackEvent("belrotro_start_navigation_alter", null);
            // The toll limit zone flag fills avoid_tolls, the traffic limit zone flag fills
            // enable_traffic_zone, and a null dynamic-route setting counts as false. The callback
            // receives this call's own arguments so a failure can retry them.
            requestRoute(buildRouteQuery(
                    origin,
                    destination,
                    currentLocation,
                    selectPoint,
                    vehicleType,
                    speedHint,
                    getRouteSettings().isTollLimitZone(),
                    getRouteSettings().isTrafficLimitZone(),
                    Boolean.TRUE.equals(getRouteSettings().getDynamicRoute()),
                    getRouteSettings().isOodEvenLimitZone(),
                    getRouteSettings().isStraightRoute(),
                    location
            ), new RouteResponseCallback(this,
                    origin,
                    destination,
                    currentLocation,
                    selectPoint,
                    bearingHint, speedHint));
        } catch (NullPointerException e) {
            showErrorDialog(e, origin, destination, currentLocation, selectPoint);
        }
    }

    public RouteRequestParams buildRouteQuery(Coordinate4326 origin,
                                              Coordinate4326 destination,
                                              Coordinate4326 currentLocation,
                                              Coordinate4326 selectPoint,
                                              LocationState type,
                                              Float select_speed_limit,
                                              boolean avoid_tolls,
                                              boolean enable_traffic_zone,
                                              boolean enable_traffic,
                                              boolean enable_odd_even,
                                              boolean enable_straight_route,
                                              Location location) {
        // The current location, when known, is sent as the only waypoint; otherwise the waypoint
        // list is null.
        List<Coordinate4326> waypoints = currentLocation != null ? Collections.singletonList(currentLocation) : null;
        Float speedOverGround = null;
        Float bearingAccuracy = null;
        Float speedAccuracy = null;
        Float gpsAccuracy = null;
        Float bearing = null;

        // Without a location, the speed, accuracy and bearing fields stay null. The two extra
        // accuracy values are only available on API 26 and above, so older devices send null for
        // them.
        if (location != null) {
            speedOverGround = location.getSpeed();
            gpsAccuracy = location.getAccuracy();
            bearing = location.getBearing();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                bearingAccuracy = location.getBearingAccuracyDegrees();
                speedAccuracy = location.getSpeedAccuracyMetersPerSecond();
            }
        }

        Float matchedTrackPoint = null;
        Integer lastMatchedNodeIndex = null;
        // Compass values are sent only when isValidCompass accepts the current reading.
        // Otherwise both stay null.
        if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
            matchedTrackPoint = CoreService.coreViewModel.getCompass().getValue().getAngle();
            lastMatchedNodeIndex = CoreService.coreViewModel.getCompass().getValue().getAccuracy();
        }
        RouteRequestParams params = new RouteRequestParams(
                type,
                RouteType.ALTER_ROUTE,
                origin,
                destination,
                true,
                waypoints,
                selectPoint,
                null,
                null,
                null,
                null,
                2,
                DeviceInfo.getDeviceModel(activity),
                null,
                enable_straight_route,
                DeviceUtils.isDriverApp(CoreService.navigatorController.getAppIdLiveData().getValue()),
                enable_traffic,
                enable_traffic_zone,
                enable_odd_even,
                avoid_tolls,
                null,
                null,
                select_speed_limit,
                null,
                gpsAccuracy,
                bearing,
                bearingAccuracy,
                speedOverGround,
                speedAccuracy,
                matchedTrackPoint,
                lastMatchedNodeIndex,
                false);
        return params;
    }

    public String formatRouteName(int position) {
        // Online labels use the total duration of the route's first step entry, formatted by
        // RouteFormatter.
        double durationSeconds = routeResponse.getSteps().get(position).get(0).getTotalDuration();
        return RouteFormatter.formatDuration(durationSeconds);
    }

    /**
     * The route options the user picked.
     */
    public DriveSettings getRouteSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    /**
     * The arguments are those of the failed request, so each retry dialog refetches the same
     * route.
     */
    public void handleFailure(RouteError error,
                              Coordinate4326 origin,
                              Coordinate4326 destination,
                              Coordinate4326 currentLocation,
                              Coordinate4326 selectPoint,
                              Float bearing, Float selectedRouteSpeedLimit) {
        Timber.tag("LoadingDialogClose").i("on failure");

        // The error is logged and reported before any UI work, so this happens even without a
        // fragment.
        error.logError();
        ErrorReporter.report(activity, error);

        String content = "";
        if (routeFragment != null) {
            routeFragment.setRecyclerVisibility(View.GONE);
            // A network failure offers a retry. The retry shows loading and sets loadingShown, so
            // a redraw during the new request restores the loading view.
            if (error.hasType(ErrorType.NO_NETWORK)) {
                content = activity.getResources().getString(StringIds.X2);
                routeFragment.showDialog(
                        activity.getResources().getString(StringIds.X2),
                        activity.getResources().getString(StringIds.q5),
                        () -> {
                            loadingShown = true;
                            routeFragment.showLoading(
                                    activity.getString(StringIds.g4)
                            );
                            fetchRoute(origin, destination, currentLocation, selectPoint, bearing, selectedRouteSpeedLimit);
                        });
            } else if (error.hasType(ErrorType.NO_WAY)) {
                // A server message is preferred when present. Without one, a fallback string is
                // shown as a plain message with no retry.
                NetworkException serverError = error.getExceptionOfType(ErrorType.NO_WAY);

                if (serverError != null && serverError.hasMessage()) {
                    content = serverError.getMessage();
                }
                if (content == null || content.isEmpty()) {
                    content = activity.getResources().getString(StringIds.e4);
                }
                routeFragment.showMessage(content);
            } else if (error.hasType(ErrorType.NO_NETWORK)) {

                content = activity.getResources().getString(StringIds.X2);

                routeFragment.showDialog(
                        activity.getResources().getString(StringIds.X2),
                        activity.getResources().getString(StringIds.q5),
                        () -> {
                            loadingShown = true;
                            routeFragment.showLoading(
                                    activity.getString(StringIds.g4)
                            );
                            fetchRoute(origin, destination, currentLocation, selectPoint, bearing, selectedRouteSpeedLimit);
                        });

            } else {
                // The default text is replaced by the exception's message, or by the timeout text
                // when the exception has no message but timed out.
                content = activity.getResources().getString(StringIds.f4);
                NetworkException exception = error.getException();
                if (exception != null) {
                    if (exception.hasMessage()) {
                        content = exception.getMessage();
                    } else if (exception.isTimeout()) {
                        content = activity.getResources().getString(StringIds.G4);
                    }
                }
                routeFragment.showDialog(
                        content,
                        activity.getResources().getString(StringIds.q5),
                        () -> {
                            loadingShown = true;
                            routeFragment.showLoading(
                                    activity.getString(StringIds.g4)
                            );
                            fetchRoute(origin, destination, currentLocation, selectPoint, bearing, selectedRouteSpeedLimit);
                        });


            }
        }
        // Closes the loading state with the chosen text, which stays empty when no branch set it.
        routeFragment.dismissLoading(
                content
        );
    }

    public void showErrorDialog(Throwable e,
                                Coordinate4326 origin,
                                Coordinate4326 destination,
                                Coordinate4326 currentLocation,
                                Coordinate4326 markerPoint) {
        // Posted to the UI thread because fetchRoute can be called from any thread. The retry
        // reads the session's current bearingHint and speedHint fields, not values captured with
        // the failed request.
        activity.runOnUiThread(() -> {
            Timber.e(e);
            if (routeFragment != null) {
                routeFragment.showDialog(activity.getResources().getString(StringIds.N3),
                        activity.getResources().getString(StringIds.q5),
                        () -> {
                            loadingShown = true;
                            routeFragment.showLoading(
                                    activity.getString(StringIds.g4)
                            );
                            fetchRoute(origin, destination, currentLocation, markerPoint, bearingHint, speedHint);
                        });
            }
        });
    }

    public int getSelectedRouteIndex() {
        return selectedRouteIndex;
    }

    // ================= Show Route =================
    public void show() {
        // The fragment and its listeners are created only once; later calls reattach the same
        // instance. Its ready callback starts the first fetch through setLoadingStatus.
        if (routeFragment == null) {
            routeFragment = RoutePreviewFragment.newInstance(
                    appComponent.isOffline(),
                    vehicleType,
                    routeRequest
            );
            routeFragment.setReadyListener(
                    () -> setLoadingStatus(true));
            routeFragment.setRouteMapController(this);
            routeFragment.setPositionListener(this);
            routeFragment.setActionListener(this);
            routeFragment.setRouteListener(this);
        }

        attachFragment(routeFragment, containerId);
        // Overlay selections arrive as the string ids given to items and lines, and they scroll
        // the list to match.
        routeOverlay.setSelectionListener(index -> {
            selectRouteFromString(index);
        });
        updateMarkers();
    }

    public void setAvoidTolls(boolean avoidTolls) {
        this.avoidTolls = avoidTolls;
        // The flag is forwarded to the fragment's setNightMode and used when items and lines are
        // rebuilt.
        if (routeFragment != null) {
            routeFragment.setNightMode(avoidTolls);
        }
        updateRouteViews();
    }

    public void selectRoute(int index, boolean scroll) {
        if (activity != null) {
            // Reselecting the current route only reports bounds again; it does not redraw or
            // scroll.
            if (getSelectedRouteIndex() == index) {
                notifyRouteChanged();
                return;
            }
            selectedRouteIndex = index;
            updateRouteViews();
            // Scrolling is posted to the UI thread and reads selectedRouteIndex when it runs.
            activity.runOnUiThread(() -> routeFragment.scrollToItem(selectedRouteIndex, scroll));
        }
    }

    public void selectRouteFromString(String s) {
        // Expects the decimal index string made by createRouteItem; any other text throws
        // NumberFormatException.
        int index = Integer.parseInt(s);
        selectRoute(index, true);
    }

    public void setLoadingStatus(boolean randomBoolean) {
        Timber.tag("showloadingstatus").i("getAlterRoutes: showing");
        // Only the true branch sets loadingShown, so only that loading state is restored by
        // redrawViews. Both branches then fetch with the session's stored fields.
        if (randomBoolean) {
            loadingShown = true;
            routeFragment.showLoading(
                    activity.getString(StringIds.g4));
        } else {
            routeFragment.showLoadingDialog();
        }
        fetchRoute(origin, destination, currentLocation, markerPoint, bearingHint, speedHint);
    }

    public void redrawViews() {
        Timber.tag("showloadingstatus").i("redrawViews: showing");
        // Without a fragment view, there is nothing to post to, so no redraw happens.
        if (routeFragment == null) return;
        if (routeFragment.getView() == null) return;
        routeFragment.getView().post(() -> {
            // The old fragment's listeners are cleared before it is detached, so a late ready
            // callback cannot start a second fetch.
            routeFragment.setActionListener(null);
            routeFragment.setReadyListener(null);
            activity.getSupportFragmentManager().beginTransaction().m(routeFragment).j();

            routeFragment = RoutePreviewFragment.newInstance(
                    appComponent.isOffline(),
                    vehicleType,
                    routeRequest
            );
            // The new fragment fetches nothing: it restores loading, then replays either the
            // stored error or the stored routes, and reports bounds 300 ms later.
            routeFragment.setReadyListener(() -> {
                if (loadingShown) routeFragment.showLoading(
                        activity.getString(StringIds.g4));
                if (retryPending) {
                    handleFailure(lastError,
                            origin,
                            destination,
                            currentLocation,
                            markerPoint,
                            bearingHint,
                            speedHint);
                } else if (routeResult != null) {
                    routeFragment.showRoute(
                            routeResponse,
                            selectedRouteIndex,
                            routeResult.getZoneInfo());
                }
                if (routeFragment.getView() != null)
                    routeFragment.getView().postDelayed(this::notifyRouteChanged, 300);
            });

            routeFragment.setRouteMapController(this);
            routeFragment.setPositionListener(this);
            routeFragment.setActionListener(this);
            routeFragment.setRouteListener(this);

            attachFragment(routeFragment, containerId);
        });
    }

    public void restart(ZoneInfo2 zoneInfo,
                        Coordinate4326 origin,
                        Coordinate4326 destination,
                        Float bearing, Float speed) {
        // initialize overwrites the start, end, marker, current location and hints, and origin
        // gets its destination fallback before the fetch reads these fields.
        initialize(zoneInfo, origin, destination, bearing, speed);
        // Old alerts are cleared only when details already exist; boundsMin is not reset here, so
        // updateBounds keeps the box it already has.
        if (routeResponse != null)
            clearRouteResponse();
        fetchRoute(this.origin,
                this.destination,
                this.currentLocation,
                markerPoint,
                bearingHint, speedHint);
    }

    public void refreshAll() {
        // The routes are drawn, then the alerts are cleared and the routes drawn again, then the
        // fragment shows the list. Online results then fetch traffic colours, which redraw once
        // more on success.
        updateRouteViews();
        clearRouteResponse();
        routeFragment.showRoute(
                routeResponse,
                selectedRouteIndex,
                routeResult.getZoneInfo());
        if (routeResult != null && routeResult.getMetadata().isOnline()) {
            loadTollInfo();
        }

    }
}
