/*
 * Drives a routing screen's bottom sheets and map from a shared RouteViewModel. initViews binds
 * the view-model observers, finds the sheet views, builds the route options fragment and the
 * SummaryPresenter, and then shows the route sheet. Origin and destination live in the
 * RoutingParams held in routeState. Picker results and pin-change events replace a pin, clear
 * cached route data through clearRouteState and call updateRoute, which hands the endpoints to the
 * summary. The camera is fitted to both endpoints by scheduleRouteUpdate, which is gated by
 * needsLayout and debounced on mainHandler, so callers set needsLayout before triggering it. Open
 * overlays are tracked in fields that onBackPressedHandled checks in priority order to decide what
 * one back press closes.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import unnamed.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import unnamed.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.belrotro.routing.utils.bottomsheetcoordinatorlayout.BottomSheetCoordinatorBehavior;
import org.belrotro.routing.utils.bottomsheetcoordinatorlayout.BottomSheetCoordinatorLayout;
import org.belrotro.utils.UiUtils;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Coordinates route options UI, preview flows, and map actions.
 */
public class RouteSheetPresenter implements RouteCallback, RouteSheetListener {

    /**
     * initViews uses ROUTE_DETAIL_ID both for the coordinator layout carrying the sheet behavior
     * and as the slot passed to the summary. CONFLICT_CONTAINER_ID is the view kept in
     * previewFrame, which holds the search flow. Both the map picker and the place sheet are added
     * to PREVIEW_CONTAINER_ID.
     */
    public static final int ROUTE_CONTAINER_ID = ResourceIds11.routeSheetContainer;
    public static final int ROUTE_DETAIL_ID = ResourceIds11.routeDetailSheet;
    public static final int PREVIEW_CONTAINER_ID = ResourceIds11.previewContainer;
    public static final int CONFLICT_CONTAINER_ID = ResourceIds11.searchContainer;

    public final AppCompatActivity host;
    public final HostFragment fragmentHost;
    public final StateHolder stateHolder;
    public final Analytics analytics;
    /**
     * Assigned in initViews, first through bindViewModel and then getMapDelegate. Most methods
     * dereference these without null checks, so initViews must run before anything else.
     */
    public RouteViewModel viewModel;
    public MapViewDelegate routeController;

    public FrameLayout mainSheetFrame;
    public FrameLayout previewFrame;
    /**
     * These stay null when routeState was null during initViews, because that branch creates
     * neither routeFragment nor summaryPresenter.
     */
    public RouteOptionsFragment routeFragment;
    /**
     * A non-null previewFragment means the map picker is open, and a non-null poiSheet means the
     * place sheet is open. hidePreviewFragment and onFragmentAttached null them again, and several
     * methods branch on them.
     */
    public MapPickerFragment previewFragment;
    public FragmentHost poiSheet;
    public SummaryPresenter summaryPresenter;
    public BottomSheetCoordinatorBehavior bottomSheetBehavior;
    public BottomSheetCoordinatorLayout coordinatorLayout;
    /**
     * One listener instance is registered on both mainSheetFrame and coordinatorLayout.
     * removeOnGlobalLayoutListener needs that same reference, so it is kept here.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Gate for scheduleRouteUpdate. Code that may change how the endpoints should be framed sets
     * it, and it is cleared once a camera fit is posted. Repeated global layout callbacks
     * therefore fit the camera only once per request.
     */
    public boolean needsLayout = false;
    /**
     * Summary header plus footer in pixels, or 0 while the footer is hidden. scheduleRouteUpdate
     * does nothing while this is 0.
     */
    public int peekHeight;
    /**
     * While true, any slide of the sheet hides the route panel in onSheetSlide. Navigation start
     * clears it, and a collapse outside navigation sets it again.
     */
    public boolean peekEnabled = true;
    /**
     * Set by ensureLocationEnabled and consumed once by retryPendingLocation.
     */
    public boolean awaitingLocation = false;
    /**
     * Holds only until initViews reads the travel mode from routeState.
     */
    public LocationState travelMode = LocationState.CAR;
    /**
     * routeIndex and pendingLocation keep the last alternative shown, so a back press from the map
     * picker can reopen it through showAlternative.
     */
    public int routeIndex;
    public RoutingParams routeState;
    public boolean originWasSet = false;
    /**
     * Last settled state among collapsed, half-expanded and expanded. The value 4 equals
     * BottomSheetBehavior.STATE_COLLAPSED.
     */
    public int sheetState = 4;

    /**
     * Set when a location reading was requested for a pin that follows the current location. The
     * next qualifying onLocationUpdate clears it and calls updateRoute.
     */
    public boolean pendingZoomRequest = false;
    public Coordinate4326 pendingLocation;
    /**
     * Set by onRoutesFound when it drops an expanded sheet to half height, so the state change
     * that follows does not refit the camera.
     */
    public boolean skipNextCollapse;

    // Latest known location and zoom reported by the view model.
    public Coordinate4326 lastLocation;
    public Float lastZoom;

    /**
     * Used only to post the debounced camera fit. removeLayoutListeners wipes every message on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;
    /**
     * True while navigation is playing (setPlaying). It keeps a collapse from resetting the panel,
     * and it makes a plain back press only dismiss the panel.
     */
    public boolean locked;
    /**
     * Result key answered by hideRouteSheet; closeListening keeps its listener from being
     * registered twice.
     */
    private static final String CONFLICT_RESULT_KEY = "preview_close_result_key";
    public boolean closeListening = false;

    /**
     * Creates a presenter bound to the current host and state.
     */
    public RouteSheetPresenter(AppCompatActivity host, HostFragment fragmentHost, StateHolder stateHolder,
                               Analytics analytics) {
        this.host = host;
        this.fragmentHost = fragmentHost;
        this.stateHolder = stateHolder;
        this.analytics = analytics;
    }

    /**
     * Draws the found routes and moves an expanded sheet to half height in portrait.
     */
    @Override
    public void onRoutesFound(List<Coordinate4326> routes) {
        // Nothing is drawn while the route screen is inactive. In portrait only, a fully expanded
        // sheet drops to half height, and skipNextCollapse makes onSheetStateChanged swallow the
        // resulting change instead of scheduling another camera fit.
        if(viewModel.isActive()){
            routeController.drawPolyline(routes, mainSheetFrame.getX(), mainSheetFrame.getY(), getSheetPeekValue(), peekHeight);
            if (!isLandscape()) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                    skipNextCollapse = true;
                }
            }
        }
    }

    /**
     * Updates sheet UI when its state changes.
     */
    public void onSheetStateChanged(View view, int state) {
        // A collapse outside navigation re-enables slide-hiding and closes the route panel. While
        // locked, the panel stays as navigation set it.
        if (state == BottomSheetBehavior.STATE_COLLAPSED && !locked) {
            peekEnabled = true;
            routeFragment.showPanel(false);
        }
        // The summary hears every state, including dragging and settling, before the filtering
        // below.
        summaryPresenter.onSheetChanged(view, state);
        // Only settled states are stored, yet transient ones still pass this test. Example:
        // collapsed, dragging, collapsed — dragging differs from the stored 4 but matches no case,
        // and the final collapsed equals the stored 4, so no refit happens.
        if (state != sheetState) {
            if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HALF_EXPANDED || state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetState = state;
            }

            // The flag consumes exactly one changed state, whichever state it is.
            if (skipNextCollapse) {
                skipNextCollapse = false;
                return;
            }

            // Collapsed and half-expanded both request a camera fit; expanded and transient states
            // do nothing further.
            switch (state) {
                case BottomSheetBehavior.STATE_COLLAPSED: {
                    needsLayout = true;
                    scheduleRouteUpdate();
                    break;
                }
                case BottomSheetBehavior.STATE_HALF_EXPANDED: {
                    needsLayout = true;
                    scheduleRouteUpdate();
                    break;
                }
            }
        }
    }

    /**
     * Replaces the route option panel with the search flow.
     */
    @Override
    public void showRouteSearch() {
        // The search flow replaces both sheets. previewFrame shows it while mainSheetFrame and the
        // coordinator are gone, drawn routes are cleared, and zoom controls are enabled.
        // hideRouteSheet reverses each of these steps.
        PreviewFragment fragment = new PreviewFragment();
        // Position reports from the search fragment drive the map viewport.
        fragment.setPositionListener((mode, bearing) -> {
            routeController.setViewport(bearing, mode);
        });
        FragmentRoutingUtil.addRoutingFragmentWithMode(CONFLICT_CONTAINER_ID, fragmentHost.getChildFragmentManager(),
                fragment, true, true);
        previewFrame.setVisibility(View.VISIBLE);
        mainSheetFrame.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.GONE);
        summaryPresenter.getRoutes().clearRoutes();
        routeController.setZoomControlsEnabled(true);
    }

    /**
     * Switches the active travel mode and resets route state.
     */
    public void setTravelMode(LocationState state) {
        // Choosing the current mode again is a no-op, so routes and pins are not wiped. Otherwise
        // cached routes are dropped and pin markers rebuilt from routeState before the new mode
        // reaches the summary, the map overlay and the options fragment. The my-location layer is
        // on only for CAR.
        if (travelMode == state) return;
        clearRouteState();
        resetSelection();
        travelMode = state;
        summaryPresenter.setTravelMode(state);
        routeController.setOverlay(travelMode);
        routeController.setMyLocationEnabled(state == LocationState.CAR);
        routeFragment.setTravelMode(state);
    }

    /**
     * Recomputes the sheet peek height from the summary header and footer.
     */
    @Override
    public void updatePeekHeight() {
        // Example: header 120 and footer 48 give 168, which is stored and applied. Header 120 with
        // footer 0 applies 120 to the sheet but stores peekHeight 0, so the fragment margin
        // becomes 0 and camera fits pause. Because a stored 0 never equals a positive sum, such
        // calls repeat their work each time. A sum of 0 changes nothing.
        int headerHeight = summaryPresenter.getHeaderHeight();
        int footerHeight = summaryPresenter.getFooterHeight();

        int contentHeight = headerHeight + footerHeight;
        if (contentHeight > 0 && peekHeight != contentHeight) {
            peekHeight = contentHeight;

            // Hide peek area when footer not visible.
            if (footerHeight == 0) {
                peekHeight = 0;
            }

            applyPeekHeight(contentHeight);
        }
    }

    /**
     * Cleans up global layout listeners and pending updates.
     */
    public void removeLayoutListeners() {
        // Both observers drop the same listener instance. The handler call then cancels any posted
        // camera fit along with everything else queued on mainHandler.
        if (layoutListener != null) {
            mainSheetFrame.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        pendingRunnable = null;
    }

    /**
     * Retries location-dependent actions after location access is granted.
     */
    public void retryPendingLocation() {
        // Acts only after ensureLocationEnabled set the flag. With location on, a pin still
        // lacking a coordinate triggers a location request, and routing follows on the next
        // update. Otherwise, complete endpoints are routed directly. The flag is cleared even when
        // location is still off, so a second call does nothing.
        if (awaitingLocation) {
            if (DeviceUtils.isLocationEnabled(host)) {
                if (needsLocationPermission()) {
                    pendingZoomRequest = true;
                    summaryPresenter.requestLocation();
                } else if (hasRouteEndpoints()) {
                    updateRoute();
                }
            }
            awaitingLocation = false;
        }
    }

    /**
     * Selects the route whose index is given as text.
     */
    public final void selectIndexFromString(@NonNull String sIndex) {
        // Indices arrive as text from stateHolder's index listener. A non-numeric value is printed
        // and ignored, with no selection made.
        try {
            int index = Integer.parseInt(sIndex); // parse String to int
            selectRouteIndex(index);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an alternative route preview for the given index and location.
     */
    public void showAlternative(int index, Coordinate4326 location) {
        // Index and location are stored first, so back navigation from the map picker can rebuild
        // this same overlay.
        routeIndex = index;
        pendingLocation = location;
        // The returned place sheet is kept in poiSheet, and its fragment goes into
        // PREVIEW_CONTAINER_ID. The route sheet stays hidden until onFragmentAttached restores it.
        poiSheet = routeController.createOverlay(index, location, this);
        FragmentRoutingUtil.addRoutingFragmentWithMode(PREVIEW_CONTAINER_ID, fragmentHost.getChildFragmentManager(),
                poiSheet.getFragment(), false, true);
        mainSheetFrame.setVisibility(View.INVISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Clears origin and destination pins and redraws the remaining ones.
     */
    public final void resetSelection() {
        // Markers are removed from stateHolder and then redrawn from routeState, so the endpoints
        // themselves do not change; only their markers are rebuilt.
        clearOriginPins();
        clearDestinationPins();
        refreshPins();
    }

    /**
     * Registers once for the result that closes the search preview.
     */
    public final void registerPreviewCloseListener() {
        // The flag stops a second registration, and the listener is bound to fragmentHost's
        // lifecycle.
        if (!closeListening) {
            closeListening = true;
            fragmentHost.getChildFragmentManager()
                    .setFragmentResultListener(CONFLICT_RESULT_KEY, fragmentHost, (key, bundle) -> hideRouteSheet());
        }
    }

    /**
     * Removes destination pins from the map and state.
     */
    public final void clearDestinationPins() {
        stateHolder.pins().clearDestination();
    }

    /**
     * Removes all pins from the map and state.
     */
    public final void clearAllPins() {
        // The two specific clears run first, then clearAll on the same pins holder.
        clearOriginPins();
        clearDestinationPins();
        stateHolder.pins().clearAll();
    }

    /**
     * Removes origin pins from the map and state.
     */
    public final void clearOriginPins() {
        stateHolder.pins().clearOrigin();
    }

    /**
     * Loads origin address text into the conflict dialog.
     */
    public final void loadOriginAddress(OriginConflictDialog dialog) {
        // Without a known location, the dialog keeps its default text.
        if (lastLocation == null)
            return;

        // The lookup runs on the io scheduler and delivers on the main thread, where the dialog is
        // touched. Errors are swallowed, and a null or empty text from pickAddressText also leaves
        // the dialog unchanged.
        routeController.loadMarkerBitmap(lastLocation, host)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressInfo -> {
                    String text = pickAddressText(addressInfo);
                    if (text != null && !text.isEmpty()) {
                        dialog.setPendingMessage(text);
                    }
                }, error -> {
                });
    }

    public final void showLongPressAddress() {
        try {
            // Only a destination with both a coordinate and address text is previewed. The address
            // must also pass isValidAddress, which rejects placeholder labels.
            if (routeState != null
                    && routeState.getDestination().getLocation() != null
                    && (routeState.getDestination().getAddress() != null && routeState.getDestination().getAddress().getText() != null)) {
                String address = routeState.getDestination().getAddress() != null ?
                        routeState.getDestination().getAddress().getText() : null;
                if (!isValidAddress(address)) return;
                // Title fallback order: destination title, then address title, then the generic
                // dropped-pin string. Empty strings count as missing.
                String title = host.getString(StringIds.droppedPinTitle);
                if (routeState.getDestination().getTitle() != null && !routeState.getDestination().getTitle().equals("")) {
                    title = routeState.getDestination().getTitle();
                }else
                if (routeState.getDestination().getAddress() != null && routeState.getDestination().getAddress().getTitle() != null && !routeState.getDestination().getAddress().getTitle().equals("")) {
                    title = routeState.getDestination().getAddress().getTitle();
                }
                // "LongPress" is passed as the source label, and the destination type is narrowed
                // to int.
                routeController.showSearchPreview(
                        title,
                        address,
                        "LongPress",
                        (int) routeState.getDestination().getType(),
                        routeState.getDestination().getLocation(),
                        routeState.getDestination().getDescription(),
                        routeState.getDestination().getCategory(),
                        routeState.getDestination().getSubcategory()
                );
            }
        }catch (Exception ex){
            // Any runtime failure while reading the destination is printed and reported through
            // showError instead of propagating.
            ex.printStackTrace();
            routeController.showError(ex);
        }
    }

    /**
     * Refreshes pins and summary after the map configuration changes.
     */
    public void onNetworkState(ConfigState state) {
        // Pins are redrawn first. The state's dark-mode flag is then forwarded to the summary as
        // its connected value and to an open place sheet as its locked value.
        refreshPins();
        boolean dark = state.isDarkMode();
        summaryPresenter.setConnected(dark);
        if (poiSheet != null) {
            poiSheet.setLocked(dark);
        }
    }

    /**
     * Updates tracked location and zoom for the current map view.
     */
    public void onLocationUpdate(Coordinate4326 location, Float zoom, boolean z) {
        // Runs only when routeState exists and either both endpoints have coordinates or the
        // update's z flag is true.
        if (routeState != null && (((
                routeState.getOrigin() != null
                        && routeState.getOrigin().getLocation() != null
                        && routeState.getDestination() != null
                        && routeState.getDestination().getLocation() != null
        ) || z))) {
                lastZoom = zoom;
                lastLocation = location;

                // A pin that follows the current location takes the new coordinate.
                Coordinate4326 previousOrigin = routeState.getOrigin().getLocation();
                if (routeState.getOrigin().isCurrentLocation()) {
                    routeState.getOrigin().setLocation(lastLocation);
                } else if (routeState.getDestination().isCurrentLocation()) {
                    routeState.getDestination().setLocation(lastLocation);

                }

                // Consumes a location request made by updateRoute or retryPendingLocation, so
                // routing now runs with the new coordinate.
                if (pendingZoomRequest) {
                    pendingZoomRequest = false;
                    updateRoute();
                }

                if (routeFragment != null) {
                    routeFragment.moveCamera(lastLocation);
                }

                // An update with z false while the origin follows the location arms originWasSet.
                // The next update with z true, with no picker or place sheet open, checks how far
                // the origin moved.
                if (!z && routeState.getOrigin().isCurrentLocation()) {
                    originWasSet = true;
                }

                if (z && routeState.getOrigin().isCurrentLocation() && originWasSet && poiSheet == null && previewFragment == null) {
                    // Example: if the new location is not within 30 of the previous origin
                    // according to GeometryParser2.isWithinDistance, routes are recomputed and an
                    // open sheet collapses. Within 30, nothing is recomputed. Either way the flag
                    // is disarmed below.
                    if (previousOrigin != null && !GeometryParser2.isWithinDistance(lastLocation, previousOrigin, 30.0)) {
                        updateRoute();
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            collapseSheet();
                        }
                    }
                    originWasSet = false;
                }

        }
    }

    /**
     * Updates the destination pin and recalculates routes.
     */
    public void onDestinationChanged(Coordinate4326 value) {
        // The same coordinate returns early, so a repeated event does not wipe computed routes.
        if (routeState.getDestination().getLocation() != null && (routeState.getDestination().getLocation().equals(value))) {
            return;
        }
        // The sheet collapses, and a fresh RoutePin replaces the old one, so title, subtitle and
        // current-location flag are dropped. Label code 2 matches the destination branch that
        // onResultReceived takes for types other than 0 and 1.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        routeState.setDestination(new RoutePin());
        routeState.getDestination().setLocation(value);

        clearDestinationPins();
        refreshPins();
        clearRouteState();
        routeFragment.clearRecentPlaces();
        routeFragment.updateLabel(2);
        // Requests a camera refit once the new routes lay out.
        needsLayout = true;
        updateRoute();
    }

    /**
     * Updates the origin pin and recalculates routes.
     */
    public void onOriginChanged(Coordinate4326 value) {
        // Mirrors onDestinationChanged for the origin, using label code 1, the type
        // onResultReceived always treats as origin.
        if (routeState.getOrigin().getLocation() != null && (routeState.getOrigin().getLocation().equals(value))) {
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        routeState.setOrigin(new RoutePin());
        routeState.getOrigin().setLocation(value);

        clearOriginPins();
        refreshPins();
        clearRouteState();
        routeFragment.clearRecentPlaces();
        routeFragment.updateLabel(1);
        needsLayout = true;
        updateRoute();
    }

    /**
     * Selects the route at the given index for the current travel mode.
     */
    public void selectRouteIndex(int index) {
        // BUS mode ignores selection entirely. The work is posted to the UI thread. The chosen
        // route is stored under the travel mode's name, so each mode keeps its own selection, and
        // an open sheet also triggers onRecalculate.
        if (host != null) {
            if (travelMode != LocationState.BUS) {
            host.runOnUiThread(() -> {
                    routeState.getSelectedRoutes().put(travelMode.name(), summaryPresenter.getRoutes().getRoute(index));
                    summaryPresenter.getRoutes().selectRoute(index);
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                        || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    summaryPresenter.getRoutes().onRecalculate();
                }
                });
            }
        }
    }

    /**
     * Forwards the search text to the open place sheet.
     */
    public void onSearchQuery(String text) {
        // Text reaches only an open place sheet; otherwise it is dropped.
        if (poiSheet != null) {
            poiSheet.setTitleText(text);
        }
    }

    /**
     * Shows the route sheet and starts listening for layout changes.
     */
    public void showRouteSheet() {
        // The screen is marked active first, because scheduleRouteUpdate and onRoutesFound do
        // nothing while inactive. The stored method reference is what the removal calls later pass
        // back.
        viewModel.setActive(true);
        needsLayout = true;
        refreshPins();
        layoutListener = this::scheduleRouteUpdate;
        coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        mainSheetFrame.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // routeFragment must be non-null here; initViews calls this only after creating it and the
        // summary.
        FragmentRoutingUtil.addRoutingFragmentWithMode(ROUTE_CONTAINER_ID, fragmentHost.getChildFragmentManager(),
                routeFragment, true, true);
        summaryPresenter.showRoute(ROUTE_DETAIL_ID);
        summaryPresenter.refresh();
    }

    /**
     * Shows the destination conflict dialog and handles resolution.
     */
    public final void showDestinationConflict() {
        // The result listener is set before the dialog is shown, and setting it again for the same
        // key replaces the previous one. On a result, the options refresh, pin markers are rebuilt
        // and routes are recomputed.
        fragmentHost.getChildFragmentManager()
                .setFragmentResultListener("destination_conflict_request", fragmentHost, (key, bundle) -> {
                    if (routeFragment != null) {
                        routeFragment.refreshState();
                    }
                    resetSelection();
                    updateRoute();
                });
        ItemTarget.newInstance().show(fragmentHost.getChildFragmentManager(), "destination_conflict");
    }

    /**
     * Makes sure location settings are on before running the given action.
     */
    public final void ensureLocationEnabled(Runnable runnable) {
        // Set before the check, so retryPendingLocation can act later whichever path is taken
        // below.
        awaitingLocation = true;
        if (DeviceUtils.hasPlayServices(host)) {
            // Settings are checked against the map's own location request. Only a successful
            // result runs the action directly.
            LocationRequest request = routeController.createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(request);
            SettingsClient client = LocationServices.getSettingsClient(host);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnCompleteListener(task1 -> {
                try {
                    task1.getResult(ApiException.class);
                    runnable.run();
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        // Resolvable failures show the platform resolution dialog with request
                        // code 666. Its outcome is delivered to the host activity's result
                        // callback, not here.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                resolvable.startResolutionForResult(host, 666);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // When settings cannot be changed in-app, the system location settings
                        // screen opens. Other status codes do nothing.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            Intent sIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            host.startActivity(sIntent);
                    }
                }
            });
        } else {
            // Without Play Services no settings check is possible, so the system location settings
            // screen opens directly.
            Intent sIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            host.startActivity(sIntent);
        }

    }

    /**
     * Closes the search flow and brings the route sheet back.
     */
    public final void hideRouteSheet() {
        // Reverses showRouteSearch: routes resume, zoom controls turn off, the search fragment is
        // detached, and the three views get their visibility back.
        summaryPresenter.getRoutes().resume();
        routeController.setZoomControlsEnabled(false);
        Fragment fragment1 = fragmentHost.getChildFragmentManager().findFragmentById(CONFLICT_CONTAINER_ID);
        if (fragment1 != null) {
            FragmentRoutingUtil.detachFragmentOrCommit(fragmentHost.getChildFragmentManager(), fragment1, true);
        }
        previewFrame.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
        mainSheetFrame.setVisibility(View.VISIBLE);
        if (routeFragment != null) {
            routeFragment.dismissLoading();
        }
        // A camera refit is requested because the sheets reappear and change the layout.
        needsLayout = true;
        scheduleRouteUpdate();
    }

    /**
     * Updates the place sheet's camera navigation flags.
     */
    public void updateConflictFlags() {
        // Both flags come from camera updates held by the map delegate: a default update enables
        // the sheet's flag, and a current update enables its back action. Without a place sheet
        // nothing happens.
        if (poiSheet != null) {
            boolean canGoBack = routeController.getDefaultCameraUpdate() != null;
            boolean isChanged = routeController.getCameraUpdate() != null;
            poiSheet.setEnabledFlag(canGoBack);
            poiSheet.setBackEnabled(isChanged);
        }
    }

    public final boolean isValidAddress(String address) {
        // Rejects text that PersianTextUtils does not consider meaningful, or that contains any of
        // three placeholder strings. For example, an address embedding the dropped-pin title
        // counts as no address.
        return PersianTextUtils.isMeaningful(address) &&
                !address.contains(host.getString(StringIds.addressPlaceholder)) &&
                !address.contains(host.getString(StringIds.droppedPinTitle)) &&
                !address.contains(host.getString(StringIds.noAddressLabel));
    }

    /**
     * Closes the bottom sheet of the route options.
     */
    @Override
    public void closeRouteSheet() {
        if (routeFragment != null) {
            routeFragment.closeBottomSheet();
        }

    }

    /**
     * Dismisses the route summary.
     */
    @Override
    public void dismissSummary() {
        if (summaryPresenter != null) {
            summaryPresenter.dismiss();
        }
    }

    /**
     * Opens the map picker for the given type and location.
     */
    @Override
    public void onStateChanged(int type, Coordinate4326 latLng) {
        // The route sheet is hidden while the picker is open. Traffic and compass are turned off
        // here, and hidePreviewFragment turns them back on.
        mainSheetFrame.setVisibility(View.INVISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The picker starts at the map's current bearing and the given location, with the
        // requested type.
        previewFragment = MapPickerFragment.newInstance(routeController.getBearing(), latLng, type);
        previewFragment.setListener(new MapPickerListener() {
            @Override
            public void onPaddingChanged(int padding) {
                routeController.setBottomPadding(padding);
            }

            @Override
            public void onDismiss() {
                onDismissed();
            }

            @Override
            public void onClose() {
                // Closing behaves like a back press that does not force a full close.
                closeRoutePanel(false);
            }

            @Override
            public void onResult(int mode) {
                // A picker result carries no coordinate, so onResultReceived falls back to the map
                // center, with an empty title and a null subtitle.
                onResultReceived(mode, null, "", null);
            }

            @Override
            public void onMyLocation() {
                // Moves to whatever lastLocation currently holds, at zoom 15.
                routeController.moveCamera(lastLocation, 15.0F, 0.5F);
            }
        });
        routeController.setTrafficEnabled(false);
        FragmentRoutingUtil.addRoutingFragmentWithMode(PREVIEW_CONTAINER_ID, fragmentHost.getChildFragmentManager(),
                previewFragment, false, true);
        routeController.setCompassEnabled(false);

    }

    @Override
    public boolean isNavigating() {
        return routeController.isNavigating();
    }

    @Override
    public void trackEvent(String event, Bundle bundle) {
        routeController.trackEvent(event, bundle);
    }

    /**
     * Resets the origin to the last known location and recalculates routes.
     */
    @Override
    public void onDismissed() {
        // Needs a known location; otherwise only a toast is shown. The origin becomes a new pin at
        // lastLocation flagged as following the current location. The destination's flag is
        // cleared, so only the origin tracks updates. Open overlays close, and routes are
        // recomputed.
        if (lastLocation != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            routeState.setOrigin(new RoutePin());
            routeState.getOrigin().setLocation(lastLocation);
            routeState.getOrigin().setCurrentLocation(true);
            routeState.getDestination().setCurrentLocation(false);
            clearOriginPins();
            refreshPins();
            clearRouteState();
            if (previewFragment != null) {
                hidePreviewFragment(previewFragment);
            }
            if (poiSheet != null) {
                onFragmentAttached(poiSheet.getFragment());
            }
            routeFragment.clearRecentPlaces();
            routeFragment.updateLabel(1);
            updateRoute();
        } else {
            // No known location yet.
            Toaster.show(host, host.getString(StringIds.locationUnavailable));
        }
    }

    @Override
    public LiveData<LocationSnapshot> observeState() {
        return routeController.observeState();
    }

    /**
     * Passes the peek height to the route options fragment.
     */
    public final void setRouteSheetPeek(int peek) {
        // The fragment's bottom margin follows peekHeight, which is 0 while the summary footer is
        // hidden.
        routeFragment.adjustBottomMargin(peek);
    }

    @Override
    public int getMapMode() {
        return routeController.getMapMode();
    }

    /**
     * Applies the new peek height to the sheet and refreshes the camera.
     */
    public final void applyPeekHeight(int contentHeight) {
        // The sheet peeks 4dp less than the measured content. For example, if 4dp converts to
        // 12px, 168 becomes 156. The fragment receives peekHeight instead, which differs from the
        // content height whenever it was zeroed.
        contentHeight = contentHeight - UiUtils.dpToPx(host, 4.0F);
        bottomSheetBehavior.setPeekHeight(contentHeight, true);
        setRouteSheetPeek(peekHeight);
        needsLayout = true;
        scheduleRouteUpdate();
    }

    /**
     * Sets the picked place as origin or destination and recalculates routes.
     */
    @Override
    public void onResultReceived(int type, Coordinate4326 latLng, String text, String subtitle) {
        // The sheet collapses before anything else, even when the pick turns out to repeat the
        // current location.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        if (latLng == null) {
            latLng = routeController.getCenter();
        }

        // Type routing: 1 always sets the origin. 0 sets the origin only while it has no
        // coordinate, otherwise the destination. Any other value sets the destination. Example: a
        // first type 0 with an empty origin fills the origin; a second type 0 then fills the
        // destination.
        if (type != 1 && (type != 0 || routeState.getOrigin().getLocation() != null)) {
            // Picking the current destination again only closes the open picker or place sheet and
            // returns, keeping computed routes.
            if (routeState.getDestination().getLocation() != null
                    && routeState.getDestination().getLocation().equals(latLng)) {
                if (previewFragment != null) {
                    hidePreviewFragment(previewFragment);
                } else if (poiSheet != null) {
                    onFragmentAttached(poiSheet.getFragment());
                }
                return;
            }
            // Read before replacement. Analytics logs a pin change only when an earlier
            // destination existed as a coordinate or a current-location flag, so the first
            // placement is not logged.
            boolean hadDestination = hasPinnedLocation(routeState.getDestination());
            routeState.setDestination(new RoutePin());
            routeState.getDestination().setLocation(latLng);
            routeState.getDestination().setTitle(text);
            routeState.getDestination().setSubtitle(subtitle);
            clearDestinationPins();
            if (hadDestination) {
                analytics.logPin(PinKind.DESTINATION);
            }
        } else {
            if (routeState.getOrigin().getLocation() != null
                    && routeState.getOrigin().getLocation().equals(latLng)) {
                if (previewFragment != null) {
                    hidePreviewFragment(previewFragment);
                } else if (poiSheet != null) {
                    onFragmentAttached(poiSheet.getFragment());
                }
                return;
            }
            // Same early return and analytics rule for the origin.
            boolean hadOrigin = hasPinnedLocation(routeState.getOrigin());
            routeState.setOrigin(new RoutePin());
            routeState.getOrigin().setLocation(latLng);
            routeState.getOrigin().setTitle(text);
            routeState.getOrigin().setSubtitle(subtitle);
            clearOriginPins();
            if (hadOrigin) {
                analytics.logPin(PinKind.ORIGIN);
            }
        }
        // Both branches converge here: markers are redrawn, cached routes cleared, and overlays
        // closed. The options label gets the raw type and the selection is confirmed before
        // routing.
        refreshPins();
        clearRouteState();
        if (previewFragment != null) {
            hidePreviewFragment(previewFragment);
        }
        if (poiSheet != null) {
            onFragmentAttached(poiSheet.getFragment());
        }
        routeFragment.clearRecentPlaces();
        routeFragment.updateLabel(type);
        routeFragment.confirmSelection();
        updateRoute();
    }

    /**
     * Clears cached route data before a new computation.
     */
    public final void clearRouteState() {
        // Markers and cached routes are cleared, while routeState keeps the endpoints; refreshPins
        // can redraw the markers from it.
        stateHolder.pins().clearAll();
        resetAllState();
    }

    /**
     * Returns the current camera tilt angle.
     */
    @Override
    public float getTilt() {
        return routeController.getTilt();
    }

    /**
     * Clears route, stops, and auxiliary UI state.
     */
    public final void resetAllState() {
        // The holder is reset, then routes, stops, search and directions are emptied explicitly.
        stateHolder.reset();
        stateHolder.routes().setRoutes(Collections.emptyList());
        stateHolder.stops().setStops(Collections.emptyList());
        stateHolder.search().clear();
        stateHolder.directions().clear();
    }

    /**
     * Removes the place sheet fragment and restores the route sheet.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        // The detach is skipped when fragmentHost is no longer added, but the view state below is
        // restored either way. The sheet returns hidden if the options panel is showing and
        // collapsed otherwise. poiSheet is nulled, so back handling and search text no longer
        // target it.
        if (fragmentHost.isAdded()) {
            FragmentRoutingUtil.detachFragment(fragmentHost.getChildFragmentManager(), fragment);
        }
        mainSheetFrame.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(routeFragment.isPanelShown() ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
        poiSheet = null;
        routeController.setTrafficEnabled(true);
        needsLayout = true;
    }

    /**
     * Cleans up preview fragments and restores the sheet.
     */
    public void hidePreviewFragment(Fragment fragment) {
        // Same pattern for the map picker, except the sheet always collapses and the compass is
        // restored too.
        if (fragmentHost.isAdded()) {
            FragmentRoutingUtil.detachFragment(fragmentHost.getChildFragmentManager(), fragment);
        }
        mainSheetFrame.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        previewFragment = null;
        routeController.setTrafficEnabled(true);
        routeController.setCompassEnabled(true);
        needsLayout = true;
    }

    /**
     * Handles back navigation; returns true when the route screen was closed.
     */
    public boolean onBackPressedHandled(boolean close) {
        // An inactive screen reports itself closed straight away.
        if (!viewModel.isActive())
            return true;

        // An open search preview closes first. Without close, that alone consumes the back press.
        if (previewFrame.getVisibility() == View.VISIBLE) {
            hideRouteSheet();
            if (!close) {
                return false;
            }
        }

        // With close, any open overlay is closed and an open or moving sheet collapses. Execution
        // then falls through to the full teardown below.
        if (close) {
            if (previewFragment != null) {
                hidePreviewFragment(previewFragment);
            }

            if (poiSheet != null) {
                onFragmentAttached(poiSheet.getFragment());
            }

            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                    || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                    || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING
                    || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                collapseSheet();
            }
        } else if (locked) {
            if (routeFragment != null) {
                routeFragment.dismissIfIdle();
            }
            return false;
        } else if (previewFragment != null) {
            hidePreviewFragment(previewFragment);
            showAlternative(routeIndex, pendingLocation);
            return false;
        } else if (poiSheet != null) {
            poiSheet.reset();
            return false;
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
            collapseSheet();
            return false;
        }
        // Full teardown: listeners come off, the summary hides, fragmentHost is detached from the
        // activity's manager, all pins and route data are cleared, the index listener is dropped
        // and the screen is marked inactive. Returning true tells the caller the screen closed.
        mainSheetFrame.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        summaryPresenter.hide();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        FragmentRoutingUtil.detachFragmentOrCommit(host.getSupportFragmentManager(), fragmentHost, true);
        clearAllPins();
        stateHolder.setIndexListener(null);
        clearRouteState();
        viewModel.setActive(false);
        return true;
    }

    @Override
    public void onDestroy() {
        routeController.onDestroy();
    }

    /**
     * Refreshes origin and destination pin markers.
     */
    public final void refreshPins() {
        // Assumes origin and destination objects exist whenever routeState does. Only pins with
        // coordinates are drawn, and the origin is styled with the config's dark-mode flag.
        if (routeState != null) {
            if (routeState.getOrigin().getLocation() != null) {
                stateHolder.pins().showOrigin(routeState.getOrigin().getLocation(), viewModel.getConfig().isDarkMode());
            }
            if (routeState.getDestination().getLocation() != null) {
                stateHolder.pins().showDestination(routeState.getDestination().getLocation());
            }
        }
    }

    /**
     * Handles back navigation and refreshes the map when the screen closed.
     */
    public void closeRoutePanel(boolean isClosed) {
        // The map is refreshed only when the whole route screen closed.
        final boolean close = onBackPressedHandled(isClosed);
        if (close)
            routeController.refreshMap();
    }

    @Override
    public long getTimestamp() {
        return routeController.getTimestamp();
    }

    /**
     * Fits the camera to origin and destination once the layout is ready.
     */
    public final void scheduleRouteUpdate() {
        // Guards in order: active and requested, then the options fragment has height, the
        // coordinator is laid out, and peekHeight is non-zero. Failing any of these keeps
        // needsLayout set, so a later layout pass retries.
        if (!viewModel.isActive() || !needsLayout )
            return;

        if (!isRouteReady() || coordinatorLayout.getHeight() == 0 || peekHeight == 0) {
            return;
        }

        // With the map picker open, the request is dropped rather than kept.
        if (previewFragment != null) {
            needsLayout = false;
            return;
        }

        // Debounce: a new post cancels the previous pending fit, so requests that arrive within
        // 100 ms collapse into one camera animation.
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }

        // Endpoints are read when the runnable runs, not when it is posted, so pin changes within
        // the delay are used. A missing endpoint skips the fit.
        pendingRunnable = () -> {
            if (routeController == null)
                return;
            Coordinate4326 origin = routeState.getOrigin().getLocation();
            Coordinate4326 destination = routeState.getDestination().getLocation();
            if (origin == null || destination == null)
                return;

            // Bottom padding is peekHeight on phone layouts and otherwise twice the pixel value of
            // 16dp.
            routeController.animateCameraBounds(mainSheetFrame.getX(), mainSheetFrame.getY(), getSheetPeekValue(), DeviceUtils.isPhoneLayout(host) ? peekHeight : UiUtils.dpToPx(host, 16.0F) * 2, origin, destination);
        };

        mainHandler.postDelayed(pendingRunnable, 100L);
        // Cleared only after posting, so the next fit needs a new request.
        needsLayout = false;
    }

    @Nullable
    public final String pickAddressText(AddressInfo info) {
        // Title wins over address. If both are null the result is null, which loadOriginAddress
        // ignores.
        if (info == null) return null;
        if (info.getTitle() != null) return info.getTitle();
        if (info.getAddress() != null) return info.getAddress();
        return null;
    }

    public final int getSheetPeekValue() {
        // Height offset of the options fragment, passed as the sheet peek value when framing
        // polylines and camera bounds.
        return routeFragment.getHeightOffset();
    }

    @Override
    public LiveData<RoutingParams> observeLocation() {
        return routeController.observeLocation();
    }

    public final boolean hasPinnedLocation(RoutePin pin) {
        // A pin counts as placed when it has a coordinate or follows the current location, even
        // before any location arrives.
        return pin != null && (pin.getLocation() != null || pin.isCurrentLocation());
    }

    @Override
    public void onCameraMoved(Coordinate4326 location, float zoom, float tilt) {
        // Ignored while inactive or without a location; otherwise the camera animates with the
        // given zoom and tilt.
        if (!viewModel.isActive()) return;
        if(location == null)
            return;
        routeController.animateToPoint(location, zoom, tilt, 0.5F);
    }

    /**
     * Initializes fragments, map callbacks, and listeners.
     */
    public void initViews() {
        // Observers go first, because everything below needs viewModel.
        bindViewModel();
        // Seeds lastLocation and lastZoom from the current point-speed value before any observer
        // delivers it; the speed field serves as the zoom.
        if (viewModel.observePointSpeed() != null) {
            PointSpeed result = viewModel.observePointSpeed().getValue();
            if (result != null) {
                lastZoom = result.getSpeed();
                lastLocation = result.getPoint();
            }
        }
        routeController = viewModel.getMapDelegate();
        // A one-time snapshot of the controller's live data. Later emissions do not replace
        // routeState here.
        routeState = routeController.observeLocation().getValue();
        mainSheetFrame = fragmentHost.getView().findViewById(ROUTE_CONTAINER_ID);
        previewFrame = fragmentHost.getView().findViewById(CONFLICT_CONTAINER_ID);
        coordinatorLayout = fragmentHost.getView().findViewById(ROUTE_DETAIL_ID);
        // The behavior is obtained for the coordinator and attached to it explicitly.
        bottomSheetBehavior = BottomSheetCoordinatorBehavior.behaviorOf(coordinatorLayout);
        coordinatorLayout.setBehavior(bottomSheetBehavior);

        // Registered before the null check, so the close result of the search preview is handled
        // even without route state.
        registerPreviewCloseListener();

        if (routeState != null) {
            // The travel-mode value is cast to LocationState.
            travelMode = (LocationState) routeState.observeTravelMode().getValue();

            routeFragment = RouteOptionsFragment.newInstance(routeController.getDynamicRouteConfig(host));

            routeFragment.setMapController(new SessionCallback() {

                @Override
                public void setRepeatMode(int mode) {
                    // The value from setRepeatMode becomes the map's bottom padding.
                    routeController.setBottomPadding(mode);
                }

                @Override
                public void onPositionChanged(int i, int currentWindowIndex) {
                    routeController.setViewport(i, currentWindowIndex);
                }

                @Override
                public void setShuffleEnabled(boolean z) {
                        // Hideable only outside Arabic locales and when z is false. z true hides
                        // the sheet, and z false collapses it.
                        bottomSheetBehavior.setHideable(!LocaleNetworkUtils.isArabic(host) && !z);
                        bottomSheetBehavior.setState(z ? BottomSheetBehavior.STATE_HIDDEN : BottomSheetBehavior.STATE_COLLAPSED);
                }

                @Override
                public void stop() {
                    // Only with both endpoints located; also passes whether the origin currently
                    // sits on the live location.
                    if(hasRouteEndpoints()){

                        summaryPresenter.updateRouteInfo(
                                routeState.getOrigin().getLocation(),
                                routeState.getDestination().getLocation(),
                                routeState.getDestination().getDescription(),
                                isOriginPinnedNow(),
                                lastZoom);
                    }

                }

                @Override
                public void setTrackSelection(int index, Coordinate4326 selectionLatLng) {
                    showAlternative(index, selectionLatLng);
                }

                @Override
                public void setPlaying(boolean isNavigating) {
                    // Navigation on locks the presenter and stops slide-hiding. The panel is
                    // hidden on tablets and closed on phones, and the sheet is made non-hideable
                    // and set hidden. Navigation off restores hideability outside Arabic locales,
                    // collapses the sheet, shows the tablet panel and unlocks.
                    if (isNavigating) {
                        locked = true;
                        peekEnabled = false;

                        if (ViewUtils.isTablet(host)) {
                            routeFragment.hidePanel(true);
                        } else {
                            routeFragment.showPanel(false);
                        }
                        bottomSheetBehavior.setHideable(false);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    } else {
                        if (!LocaleNetworkUtils.isArabic(host)) {
                            bottomSheetBehavior.setHideable(true);
                        }
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        if (ViewUtils.isTablet(host)) {
                            routeFragment.showPanel(true);
                        }
                        locked = false;
                    }
                }

                @Override
                public Coordinate4326 getCurrentState() {
                    // The options fragment reads lastLocation through this, including null before
                    // any location arrives.
                    return lastLocation;
                }

                @Override
                public void prepare() {
                    // Rebuilds markers from routeState and recomputes routes.
                    resetSelection();
                    updateRoute();
                }

                @Override
                public void reportError(int type, Coordinate4326 latLng, String text, String subtitle) {
                    // Forwarded unchanged to onResultReceived, so it sets a pin exactly as a
                    // picker result would.
                    onResultReceived(type, latLng, text, subtitle);
                }
            });
            // The summary is created after the options fragment and before showRouteSheet, which
            // uses both.
            summaryPresenter = new SummaryPresenter(
                    host,
                    fragmentHost.getChildFragmentManager(),
                    viewModel.getConfig().isDarkMode(),
                    this, stateHolder);


            // The guard lambda returns true only while the summary is not busy.
            bottomSheetBehavior.setScrollGuard(() -> !summaryPresenter.isBusy());
            // The half-expanded state sits at half the parent's height.
            bottomSheetBehavior.setHalfExpandedRatio(0.5f);
            bottomSheetBehavior.addBottomSheetCallback(
                    new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Both sheet callbacks forward to this presenter's handlers.
                            onSheetStateChanged(bottomSheet, newState);
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            RouteSheetPresenter.this.onSheetSlide(bottomSheet, slideOffset);
                        }
                    });
            // Reached only once routeState and every collaborator exist.
            showRouteSheet();
        } else {
            // Without route state, routeFragment and summaryPresenter stay null and no sheet
            // callback is added.
            Logger.warn("Route State Bundle is null");
        }

    }

    /**
     * Centers the map on the selected place or the last known location.
     */
    @Override
    public void onLocateRequested() {
        if (viewModel.isActive()) {
            // Target priority: the place resolved from the snapshot's place id, then lastLocation.
            // The camera moves at zoom 15, and nothing happens when neither exists.
            LocationSnapshot snapshot = observeState().getValue();
            Coordinate4326 target = null;
            if (snapshot != null) {
                target = routeController.getPlaceLocator().resolve(snapshot.getPlaceId());
            }
            if (target == null && lastLocation != null) {
                target = lastLocation;
            }
            if (target != null) {
                routeController.moveCamera(target, 15.0F, 0.5F);
            }
        }
    }

    /**
     * Shows the info window of the selected route.
     */
    public void showRouteAfterLocation() {
        RouteListPresenter routes = summaryPresenter.getRoutes();
        // Needs a selected route. The long-press address preview is shown first, then the route's
        // info window with the destination's place id and title.
        if (routes != null && routes.getSelectedRoute() != null) {
            showLongPressAddress();
            routeController.showInfoWindow(
                    routes.getSelectedRoute(),
                    routes.getSelectedRouteIndex(),
                    routeState.getDestination().getPlaceId(),
                    routeState.getDestination().getTitle()
            );
        }
    }

    /**
     * Expands a collapsed sheet or collapses an open one.
     */
    @Override
    public void collapseSheet() {
        // Toggles the sheet. Collapsed expands, except in Arabic locales. Any open or moving state
        // collapses. Hidden stays as it is.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            if (!LocaleNetworkUtils.isArabic(host)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING
                || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Binds shared view-model data to the current host.
     */
    public final void bindViewModel() {
        // Scoped to the activity, so every owner using the same activity gets this same instance.
        viewModel = new ViewModelProvider(host).get(RouteViewModel.class);

        // Observers use the fragment's view lifecycle, so they stop with the view. initViews must
        // therefore run after the view exists.
        LifecycleOwner lifecycleOwner = fragmentHost.getViewLifecycleOwner();

        // Each point-speed emission goes to onLocationUpdate, with the speed as zoom and isValid
        // as the z flag.
        viewModel.observePointSpeed().observe(lifecycleOwner, pointSpeed -> onLocationUpdate(pointSpeed.getPoint(), pointSpeed.getSpeed(), pointSpeed.isValid()));

        viewModel.observeNetwork().observe(lifecycleOwner, this::onNetworkState);
        viewModel.observePeekHeight().observeEvent(lifecycleOwner, integer -> updatePeekHeight());
        viewModel.observeTravelMode().observeEvent(lifecycleOwner,this::setTravelMode);

        viewModel.observeDestination().observeEvent(lifecycleOwner, this::onDestinationChanged);
        viewModel.observeOrigin().observeEvent(lifecycleOwner, this::onOriginChanged);


        viewModel.observeConflicts().observeEvent(lifecycleOwner,unused -> updateConflictFlags());

        viewModel.observeSearchQuery().observeEvent(lifecycleOwner, this::onSearchQuery);
        // Route events are unwrapped through onResult and passed to onResultReceived like picker
        // results.
        viewModel.observeRouteEvents().observeEvent(lifecycleOwner, routeResultEventEvent -> routeResultEventEvent.onResult(routeResultEvent ->
                onResultReceived(routeResultEvent.getMode(), routeResultEvent.getLocation(), routeResultEvent.getTitle(), routeResultEvent.getSubtitle())));
        // Textual route indices from stateHolder arrive through selectIndexFromString.
        stateHolder.setIndexListener(this::selectIndexFromString);

        // The boolean that onBackPressedHandled returns is discarded here; closeRoutePanel below
        // uses it to refresh the map.
        viewModel.observeBackPressed().observeEvent(lifecycleOwner, this::onBackPressedHandled);
        viewModel.observeClose().observeEvent(lifecycleOwner, routeEvent -> closeRoutePanel(routeEvent));
    }

    /**
     * Shows the selected route, or a conflict dialog when the endpoints do not allow it.
     */
    @Override
    public void onRouteSelected(RouteDetails detail) {
        // A destination flagged as the current location always opens the destination conflict
        // dialog instead of showing a route.
        boolean hasDestination = routeState != null
                && routeState.getDestination() != null
                && routeState.getDestination().isCurrentLocation();
        if (hasDestination) {
            showDestinationConflict();
            return;
        }
        // The condition depends on the mode. CAR checks whether the routes list is enabled; other
        // modes check whether the options fragment accepts the origin at the current zoom. Passing
        // shows the route, first asking to enable location when it is off. Failing opens the
        // origin conflict dialog, whose result resets the origin through onDismissed.
        boolean zoomPending = routeFragment != null
                && routeFragment.isOriginAccepted(routeController.getZoomLevel());
        boolean needsLocation = summaryPresenter.getRoutes().isEnabled();
        if (travelMode == LocationState.CAR ? needsLocation : zoomPending) {
            if (DeviceUtils.isLocationEnabled(host)) {
                showRouteAfterLocation();
            } else {
                summaryPresenter.showConfirmation(
                        host.getString(StringIds.enableLocationTitle),
                        host.getString(StringIds.enableLocationMessage),
                        () -> ensureLocationEnabled(this::showRouteAfterLocation));
            }
        } else {
            fragmentHost.getChildFragmentManager()
                    .setFragmentResultListener("origin_conflict_request", fragmentHost, (key, bundle) -> onDismissed());
            // The dialog is shown first; its message is filled in afterwards from the asynchronous
            // address lookup.
            OriginConflictDialog dialog = OriginConflictDialog.newInstance(routeController.isNavigating());
            dialog.show(fragmentHost.getChildFragmentManager(), "origin_conflict");
            loadOriginAddress(dialog);
        }

    }

    public final boolean isLandscape() {
        return host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Reports a routing error and shows its message while the panel is locked.
     */
    @Override
    public void onRouteError(AppCompatActivity host, RoutingError error, String messageRes) {
        // The error always goes to the map. Its text also appears in the panel, but only while
        // navigation has it locked.
        routeController.showRouteError(error);
        if (locked && routeFragment != null) {
            routeFragment.showError(messageRes);
        }
    }

    public final boolean hasRouteEndpoints() {
        // Needs both pins and both coordinates. A pin that only follows the current location, with
        // no coordinate yet, fails this check.
        return routeState != null
                && routeState.getOrigin() != null
                && routeState.getOrigin().getLocation() != null
                && routeState.getDestination() != null
                && routeState.getDestination().getLocation() != null;
    }

    /**
     * Refreshes the camera and reloads the locked panel.
     */
    @Override
    public void onResumed() {
        // Resume requests a camera refit and reloads the locked navigation panel.
        needsLayout = true;
        scheduleRouteUpdate();
        if (locked && routeFragment != null) {
            routeFragment.reload();
        }
    }

    public final boolean isRouteReady() {
        // routeFragment must be non-null when this is called.
        return routeFragment.hasHeight();
    }

    /**
     * Recalculates routes, or asks for the location when an endpoint still needs it.
     */
    @Override
    public void updateRoute() {
        // Without both coordinates, routing waits. If a pin only lacks its live location, a
        // location request is made when location is on, and onLocationUpdate resumes routing. When
        // location is off, a confirmation leads through ensureLocationEnabled to
        // retryPendingLocation. Otherwise nothing happens.
        if (!hasRouteEndpoints()) {

            boolean needsLocation = needsLocationPermission();
            if (needsLocation) {
                if (DeviceUtils.isLocationEnabled(host)) {
                    pendingZoomRequest = true;
                    summaryPresenter.requestLocation();
                } else {
                    summaryPresenter.showConfirmation(
                            host.getString(StringIds.enableLocationTitle),
                            host.getString(StringIds.enableLocationMessage),
                            () -> ensureLocationEnabled(this::retryPendingLocation));
                }
            }
            return;
        }

        // The pending request, cached routes and the previous route result are cleared before the
        // new computation.
        pendingZoomRequest = false;
        clearRouteState();
        routeState.getRouteResult().setValue(null);
        // Pins that follow the current location move to lastLocation when it differs. The
        // destination keeps its RoutePin, while the origin gets a new pin flagged as current
        // location. Labels 2 and 1 match the destination and origin codes used elsewhere.
        if(lastLocation!=null && routeState.getDestination().isCurrentLocation()&& !GeometryParser2.isSameLocation(lastLocation,routeState.getDestination().getLocation())){
            routeState.getDestination().setLocation(lastLocation);
            if(routeFragment!=null){
                routeFragment.clearRecentPlaces();
                routeFragment.updateLabel(2);
            }
            clearDestinationPins();
            refreshPins();
        }
        if(lastLocation!=null && routeState.getOrigin().isCurrentLocation() && !GeometryParser2.isSameLocation(lastLocation,routeState.getOrigin().getLocation())) {
            routeState.setOrigin(new RoutePin());
            routeState.getOrigin().setLocation(lastLocation);
            routeState.getOrigin().setCurrentLocation(true);
            if(routeFragment!=null){
                routeFragment.clearRecentPlaces();
                routeFragment.updateLabel(1);
            }
            clearOriginPins();
            refreshPins();
        }
        // The summary is refreshed and given the endpoints, the destination description, whether
        // the origin is live, and the last zoom; the long-press preview follows.
        summaryPresenter.refresh();
        summaryPresenter.showRouteInfo(
                routeState.getOrigin().getLocation(),
                routeState.getDestination().getLocation(),
                routeState.getDestination().getDescription(),
                isOriginPinnedNow(),
                lastZoom);
        showLongPressAddress();
    }

    public final boolean isOriginPinnedNow() {
        // True only when the origin follows the current location and still equals lastLocation
        // according to isSameLocation.
        return routeState != null
                && routeState.getOrigin().isCurrentLocation()
                && GeometryParser2.isSameLocation(lastLocation, routeState.getOrigin().getLocation());
    }

    @Override
    public void onDrawRadius(AppCompatActivity activity, Coordinate4326 startCoordinate, Coordinate4326 endCoordinate, double innerRadius, int outerRadius) {
        routeController.drawRadiusCircle(activity, startCoordinate, endCoordinate, innerRadius, outerRadius);

    }

    public final boolean needsLocationPermission() {
        // True when either pin follows the current location but has no coordinate yet, meaning
        // routing must wait for a location.
        boolean needsOrigin = routeState != null
                && routeState.getOrigin() != null
                && routeState.getOrigin().getLocation() == null
                && routeState.getOrigin().isCurrentLocation();
        boolean needsDestination = routeState != null
                && routeState.getDestination() != null
                && routeState.getDestination().getLocation() == null
                && routeState.getDestination().isCurrentLocation();
        return needsOrigin || needsDestination;
    }

    /**
     * Hides the panel while the sheet is being slid.
     */
    public void onSheetSlide(View bottomSheet, float slideOffset) {
        // Any non-zero slide offset hides the panel while peekEnabled is set. During navigation
        // the flag is off, so sliding leaves the panel alone.
        if (slideOffset != 0.0F && peekEnabled) {
            routeFragment.hidePanel(false);
        }
    }
}
