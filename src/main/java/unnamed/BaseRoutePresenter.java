/*
 * Shared base for routing screens. It stores the activity, fragment manager, navigator and route
 * layer controller, and loads the map delegate and the per-location zoom map from the navigator's
 * routing cache during construction. Coordinate lists for the steps of the current route are
 * cached and handed to a sampler. Route request parameters are built from a device location, and
 * routing errors become a message string or a dialog. Subclasses supply location handling,
 * recalculation, redraw and segment selection. The dialogs field is not assigned in this class,
 * and showError does nothing while it is null or hidden.
 */
package unnamed;

import org.belrotro.routing.model.RouteNodesRequest;
import fj0.NetworkException;
import vs.RouteResponse;
import android.location.Location;
import android.os.Build;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.appcompat.app.AppCompatActivity;
import app.core.base.network.ApiClient;

public abstract class BaseRoutePresenter {
    /**
     * Step coordinates keyed by step index, valid only for the routeSource recorded in lastRoutes.
     * getSegments clears it when that route changes.
     */
    public final Map<Integer, List<Coordinate4326>> segmentCache = new HashMap<>();
    public final SegmentLoader segmentLoader = new SegmentLoader();
    public final RouteSampler segmentNotifier = new RouteSampler();
    public AppCompatActivity context;
    public RouteResponse route;
    public Map<String, GestureTrack> routeStates;
    public Map<Double, TaggedValue> zoomLevels;
    public double zoomLevel;
    public RouteDetails routeSource;
    public FragmentManager fragmentManager;
    public MapViewDelegate viewModel;
    public MessageDialogHost dialogs;
    public LocationState locationState;
    public int selectedIndex;
    public boolean mapVisible = false;
    public boolean recalculating;
    /**
     * Cleared by clearRoutes and set again by resume. Only those two methods change it here.
     */
    public boolean routingActive = true;
    public RoutingParams cache;
    public RouteNavigator navigator;
    public RouteLayerController routeController;
    /**
     * The routeSource that segmentCache was filled for, compared by reference, so an equal but
     * different route object still resets the cache.
     */
    public RouteDetails lastRoutes;

    public BaseRoutePresenter(AppCompatActivity parentActivity, FragmentManager fragmentManager, LocationState routeId, boolean recalc, RouteNavigator routeNavigator, RouteLayerController coordinatorApi) {
        this.context = parentActivity;
        this.fragmentManager = fragmentManager;
        this.locationState = routeId;
        this.recalculating = recalc;
        this.navigator = routeNavigator;
        this.routeController = coordinatorApi;
        // initViewModel reads context, navigator and locationState, so those assignments must come
        // before this call. A subclass override of initViewModel would run before the subclass's
        // own fields are set.
        initViewModel();
    }

    public void onMapReady() {
    }

    public abstract void onLocationResult(Coordinate4326 location, Coordinate4326 destination, String tag, boolean isNavigation, Float floorLevel);

    public void onRouteUpdated(Coordinate4326 location, Coordinate4326 destination, String tag, boolean isNavigation, Float floorLevel) {
    }

    /**
     * Marks routing inactive and empties both the route layer and the marker layer with an empty
     * list.
     */
    public void clearRoutes() {
        routingActive = false;
        routeController.getRouteLayer().setRoutes(Collections.EMPTY_LIST);
        routeController.getMarkerLayer().setItems(Collections.EMPTY_LIST);
    }

    public void resume() {
        routingActive = true;
    }

    public void showFragment(androidx.fragment.app.Fragment fragment) {
        FragmentRoutingUtil.showFragment(fragmentManager, fragment, true);
    }

    public void showFragmentAt(androidx.fragment.app.Fragment fragment, int routeSegmentId) {
        FragmentRoutingUtil.showFragmentIn(routeSegmentId, fragmentManager, fragment, true);
    }

    public void setMapVisible(boolean mapVisible) {
        this.mapVisible = mapVisible;
    }

    public void setRecalculating(boolean recalculating) {
        this.recalculating = recalculating;
    }

    public void showDialog(String message, String infoType, Runnable onAction) {
        dialogs.showActionMessage(message, infoType, onAction);
    }

    public void showPermissionMessage() {
        dialogs.showLoadingMessage(this.context.getString(R.string.routing_in_progress));
    }

    /**
     * Builds one coordinate list per step of routeSource, in step order, through getSegments so
     * cached lists are reused. It passes them with the current route info to the sampler.
     * routeSource must be set, or the size lookup fails.
     */
    public void refreshSegments() {
        int size = routeSource.getSteps().size();
        List<List<Coordinate4326>> segments = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            List<Coordinate4326> coords = getSegments(i);
            segments.add(coords);
        }
        segmentNotifier.sample(segments, viewModel.getRouteInfo());
    }

    /**
     * Loads a step's coordinates once per route. For route A, calling with index 0 twice loads
     * once. When routeSource becomes route B, the next call clears all entries and loads again.
     */
    public List<Coordinate4326> getSegments(int index) {
        // The cache belongs to one route; drop it when the route changes.
        if (lastRoutes != routeSource) {
            segmentCache.clear();
            lastRoutes = routeSource;
        }
        List<Coordinate4326> coords = segmentCache.get(index);
        // A loader result of null is stored as null and reads back as a miss, so that step is
        // loaded again on every call.
        if (coords == null) {
            coords = segmentLoader.load(routeSource, index);
            segmentCache.put(index, coords);
        }
        return coords;
    }

    public abstract void onRecalculate();

    public abstract void redrawRoutes();

    public abstract void onRangeChanged(int start, int end);

    public abstract String getSegmentTitle(int index);

    public abstract void onSegmentSelected(int index);

    /**
     * Creates a new ItemListBuilder with fresh HTTP, radar and API clients on each call, and
     * returns the details it builds for the given style.
     */
    public RouteDetails createRoute(RouteResponse route, int style) {
        ItemListBuilder loader = new ItemListBuilder(context, new RouteHttpClient(), new RadarSource(), new RouteApi2(new ApiClient(context, new ApiInterceptor())));
        return loader.build(style, route);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<RouteNodesRequest> getOptions() {
        return new TollRequestBuilder().build(routeSource.getSegments());
    }

    public RouteResponse getRoute() {
        return route;
    }

    public RouteError toError(Throwable error) {
        return new ErrorMapper2().map(error);
    }

    /**
     * Picks the text by the first error type present, in a fixed order: NO_WAY,
     * ARCHITECTURE_ERROR, OFFLINE_ROUTING_ERROR, NO_NETWORK, FUNCTIONAL_ERROR, then the primary
     * error. For example, an error holding both NO_NETWORK and FUNCTIONAL_ERROR returns the
     * no-network text.
     */
    public String errorMessage(RouteError errors) {
        String errorTxt;

        if (errors.contains(ErrorType.NO_WAY)) {
            String errorMessage = null;
            NetworkException error = errors.getError(ErrorType.NO_WAY);
            // The server's message is used only when the NO_WAY error exists and is displayable.
            // Otherwise the generic no-route string is used.
            if (error != null && error.isDisplayable()) {
                errorMessage = error.getMessage();
            }
            errorTxt = errorMessage;
            if (errorTxt == null) {
                errorTxt = context.getResources().getString(R.string.error_no_route);
            }
            return errorTxt;
        } else if (errors.contains(ErrorType.ARCHITECTURE_ERROR)) {
            errorTxt = context.getResources().getString(R.string.error_routing_failed);
            return errorTxt;
        } else if (errors.contains(ErrorType.OFFLINE_ROUTING_ERROR)) {
            errorTxt = context.getResources().getString(R.string.error_routing_failed);
            return errorTxt;
        } else if (errors.contains(ErrorType.NO_NETWORK)) {
            errorTxt = context.getResources().getString(R.string.error_no_network);
            return errorTxt;
        } else if (errors.contains(ErrorType.FUNCTIONAL_ERROR)) {
            errorTxt = context.getResources().getString(R.string.error_routing_failed);
            return errorTxt;
        } else {
            errorTxt = context.getResources().getString(R.string.error_routing_failed);
            // Fallback order: a displayable primary error's own message, then the
            // service-unavailable text, else the generic failure text, which is also returned when
            // there is no primary error.
            NetworkException error = errors.getPrimaryError();
            if (error == null) {
                return errorTxt;
            } else if (error.isDisplayable()) {
                return error.getMessage();
            } else if (error.isServiceUnavailable()) {
                return context.getResources().getString(R.string.error_service_unavailable);
            }
            return errorTxt;
        }
    }

    /**
     * Delegates with every flag false and no location or timestamp. All speed, bearing and
     * accuracy fields and both navigator goal values are therefore null.
     */
    public RouteRequestParams buildRouteInfo(Coordinate4326 srcPos, Coordinate4326 dstPos, String srcTag, boolean srcLocked, Float dstZ) {
        return buildRouteInfoFull(srcPos, dstPos, srcTag, srcLocked, dstZ, false, false, false, false, false, null, null);
    }

    /**
     * The local names do not match what they hold. sourceVel gets speed, sourceZ gets accuracy,
     * sourceHeadingAcc gets bearing, goalHeading gets bearing accuracy and sourceVelAcc gets speed
     * accuracy. RouteRequestParams takes them by position, so keep the argument order when
     * editing.
     */
    public RouteRequestParams buildRouteInfoFull(Coordinate4326 srcPos, Coordinate4326 dstPos, String srcTag, boolean srcLocked, Float dstZ,
                                                 boolean hasForecasts, boolean allowCarDestination, boolean isConnectMode, boolean onReasonStored, boolean blockCarRouting,
                                                 Location location, Long timestamp) {
        Float sourceVel = null;
        Float goalZ = null;
        Float sourceHeadingAcc = null;
        Float sourceZ = null;
        Float sourceVelAcc = null;
        Float goalHeading = null;
        Integer goalHeadingAcc = null;
        // With no location, all five location-derived values stay null.
        if (location != null) {
            sourceVel = location.getSpeed();
            sourceZ = location.getAccuracy();
            sourceHeadingAcc = location.getBearing();
            // Accuracy values for bearing and speed exist from API 26 on.
            if (Build.VERSION.SDK_INT >= 26) {
                goalHeading = location.getBearingAccuracyDegrees();
                sourceVelAcc = location.getSpeedAccuracyMetersPerSecond();
            }
        }

        // Navigator goal values are sent only when a timestamp is given and Timestamps.isRecent
        // accepts it. Otherwise both stay null.
        if (timestamp != null && Timestamps.isRecent(timestamp)) {
            goalZ = navigator.getGoalZ();
            goalHeadingAcc = navigator.getGoalHeadingAccuracy();
        }

        return new RouteRequestParams(locationState,
                RouteType.ROUTING,
                null, srcPos, srcLocked, null, dstPos, null, null, null, null,
                2, DeviceInfo.from(context),
                srcTag, onReasonStored,
                navigator.getRoutingMode(),
                blockCarRouting,
                allowCarDestination,
                isConnectMode,
                hasForecasts,
                null, null, dstZ,
                null,
                sourceZ,
                sourceHeadingAcc,
                goalHeading,
                sourceVel,
                sourceVelAcc,
                goalZ,
                goalHeadingAcc,
                false);
    }

    /**
     * Uses the same type priority as errorMessage, but shows a dialog whose OK action always calls
     * navigator.dismissError. ARCHITECTURE_ERROR adds an update action that opens the app store,
     * and the fallback adds a retry action.
     */
    public void showError(RouteError errors) {
        if (dialogs != null && dialogs.isVisible()) {
            String errorMessage;
            if (errors.contains(ErrorType.NO_WAY)) {
                String errorMsg = null;
                NetworkException error = errors.getError(ErrorType.NO_WAY);
                if (error != null && error.isDisplayable()) {
                    errorMsg = error.getMessage();
                }
                errorMessage = errorMsg;
                if (errorMessage == null) {
                    errorMessage = context.getResources().getString(R.string.error_no_route);
                }

                dialogs.showActionMessage(errorMessage, context.getResources().getString(R.string.action_ok), () -> navigator.dismissError());
            } else if (errors.contains(ErrorType.ARCHITECTURE_ERROR)) {
                errorMessage = context.getResources().getString(R.string.error_routing_failed);
                dialogs.showTwoActionMessage(errorMessage,
                    context.getResources().getString(R.string.action_ok), () -> navigator.dismissError(),
                    context.getString(R.string.architecture_error_hint), context.getString(R.string.action_update), () -> {
                        AppUpdates.openStore(context);
                    });
            } else if (errors.contains(ErrorType.OFFLINE_ROUTING_ERROR)) {
                errorMessage = context.getResources().getString(R.string.error_routing_failed);
                dialogs.showActionMessage(errorMessage, context.getResources().getString(R.string.action_ok), () -> navigator.dismissError());
            } else if (errors.contains(ErrorType.NO_NETWORK)) {
                errorMessage = context.getResources().getString(R.string.error_no_network);
                dialogs.showActionMessage(errorMessage, context.getResources().getString(R.string.action_ok), () -> navigator.dismissError());
            } else if (errors.contains(ErrorType.FUNCTIONAL_ERROR)) {
                errorMessage = context.getResources().getString(R.string.error_routing_failed);
                dialogs.showActionMessage(errorMessage, context.getResources().getString(R.string.action_ok), () -> navigator.dismissError());
            } else {
                errorMessage = context.getResources().getString(R.string.error_routing_failed);
                NetworkException error = errors.getPrimaryError();
                if (error != null) {
                    if (error.isDisplayable()) {
                        errorMessage = error.getMessage();
                    } else if (error.isServiceUnavailable()) {
                        errorMessage = context.getResources().getString(R.string.error_service_unavailable);
                    }
                }

                dialogs.showTwoActionMessage(errorMessage,
                    context.getResources().getString(R.string.action_ok), () -> navigator.dismissError(),
                    context.getString(R.string.routing_error_hint), context.getString(R.string.action_retry), () -> navigator.retry());
            }
            // Logging happens only after a dialog was shown, and uses the final message text,
            // including any server-provided message.
            navigator.logError(context, errors, errorMessage);
        }
    }

    /**
     * Maps the throwable through ErrorMapper2 and shows it with the same visibility rule as
     * showError.
     */
    public void showException(Throwable e) {
        showError(toError(e));
    }

    /**
     * Takes the map delegate from the activity-scoped RouteViewModel. When the cache has no zoom
     * map for locationState, an empty HashMap is stored in the cache, so later writes to
     * zoomLevels land in the cached map. The casts require the cached object to be RoutingParams.
     */
    public void initViewModel() {
        viewModel = new androidx.lifecycle.ViewModelProvider(context).get(RouteViewModel.class).getMapDelegate();
        cache = (RoutingParams) navigator.getRouteInfoData().f();
        zoomLevels = cache.getZoomLevels(locationState);
        if (zoomLevels == null) {
            zoomLevels = new HashMap<>();
            cache.putZoomLevels(locationState, (HashMap<Double, TaggedValue>) zoomLevels);
        }
        routeStates = cache.getRouteStates();
    }

    /**
     * Idle means the map delegate has not been initialized yet.
     */
    public boolean isIdle() {
        return !viewModel.isInitialized();
    }

    public boolean isUiVisible() {
        return dialogs.isMessageVisible();
    }

    public boolean isEnabled() {
        return true;
    }
}
