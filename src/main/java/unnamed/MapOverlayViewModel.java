/*
 * ViewModel for a map overlay screen. LiveData fields hold the toggles and the route selection,
 * and PlaceListFlow fields receive events through their l method. anyOverlayEnabled is derived
 * from the traffic, air-pollution and layer toggles. panelState is derived in turn from
 * anyOverlayEnabled plus the pendingShow, dismissed and autoShown flags. Route data flows from
 * selectOption into routeGroups and selectedGroups, while setNetworkHelper, onRouteSelected and
 * resetSelection switch the loading and enabled states.
 */
package unnamed;

import java.util.Objects;

import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MapOverlayViewModel extends ViewModel {

    /**
     * Value object pairing a coordinate with zoom and tilt, built fresh for each emitPosition
     * call.
     */
    public static class CoordinateState {
        public final Coordinate4326 latLng;
        public final float zoom;
        public final float tilt;

        public CoordinateState(Coordinate4326 latLng, float zoom, float tilt) {
            this.latLng = latLng;
            this.zoom = zoom;
            this.tilt = tilt;
        }
    }

    /**
     * Starts true. setNetworkHelper and onRouteSelected set it false, and resetSelection sets it
     * true again.
     */
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> enabledState = new MutableLiveData<>(false);
    public final MutableLiveData<List<CarInstruction2>> selectedGroups = new MutableLiveData<>();
    public final MutableLiveData<GestureTrack> selectedRoute = new MutableLiveData<>();
    /**
     * Null until setNetworkHelper is called. isNoNetwork dereferences it, so setNetworkHelper must
     * come first.
     */
    public RouteError connectivityChecker = null;
    public final PlaceListFlow<Void> refreshEvent = new PlaceListFlow<>();
    public final PlaceListFlow<RouteDetails> optionsEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> retryEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> clearEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> navigateEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> finishEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Void> closeEvent = new PlaceListFlow<>();
    public final PlaceListFlow<CoordinateState> positionEvent = new PlaceListFlow<>();
    public final MutableLiveData<Boolean> trafficEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> layerEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> airPollutionEnabled = new MutableLiveData<>(false);
    public final MediatorState<Boolean> anyOverlayEnabled = new MediatorState<>();
    /**
     * Starts Idle. In this class it is written only through setPanelState, which skips equal
     * values.
     */
    public final MediatorState<SealedState> panelState = new MediatorState<>(SealedState.Idle.INSTANCE);

    /**
     * pendingShow becomes true once anyOverlayEnabled is seen false, and autoShown stays true
     * after the panel first shows. dismissed keeps the panel hidden, and clearFlags resets all
     * three.
     */
    public boolean pendingShow = false;
    public boolean dismissed = false;
    public boolean autoShown = false;

    public final PlaceListFlow<Void> resetEvent = new PlaceListFlow<>();
    public final PlaceListFlow<Integer> progressEvent = new PlaceListFlow<>();

    /**
     * Step groups of the last route passed to selectOption. Null before that call and after
     * clearSelection.
     */
    public List<List<CarInstruction2>> routeGroups;
    public int currentPosition = 0;

    public PlaceListFlow<CoordinateState> getPositionEvents() {
        return positionEvent;
    }

    public PlaceListFlow<Void> getNavigateEvent() {
        return navigateEvent;
    }

    public MutableLiveData<Boolean> getEnabledState() {
        return enabledState;
    }

    public MutableLiveData<Boolean> getTrafficEnabled() {
        return trafficEnabled;
    }

    public MutableLiveData<Boolean> getAirPollutionEnabled() {
        return airPollutionEnabled;
    }

    public PlaceListFlow<Void> getResetEvent() {
        return resetEvent;
    }

    public LiveData<Boolean> getAnyOverlayEnabled() {
        return anyOverlayEnabled;
    }

    public LiveData<SealedState> getPanelState() {
        return panelState;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
    public MutableLiveData<GestureTrack> getSelectedRoute() {
        return selectedRoute;
    }

    public PlaceListFlow<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public MutableLiveData<List<CarInstruction2>> getSelectedGroups() {
        return selectedGroups;
    }

    public PlaceListFlow<RouteDetails> getOptionsEvent() {
        return optionsEvent;
    }
    public PlaceListFlow<Void> getFinishEvent() {
        return finishEvent;
    }

    public boolean isNoNetwork() {
        return connectivityChecker.hasError(ErrorType.NO_NETWORK);
    }


    /**
     * Adds the three toggles as sources, then computes anyOverlayEnabled once from the initial
     * values: traffic true, air pollution false and layer false give true. Only after that does
     * anyOverlayEnabled become a source of panelState.
     */
    public MapOverlayViewModel() {
        anyOverlayEnabled.addSource(trafficEnabled, v -> updateAnyOverlayState());
        anyOverlayEnabled.addSource(airPollutionEnabled, v -> updateAnyOverlayState());
        anyOverlayEnabled.addSource(layerEnabled, v -> updateAnyOverlayState());
        updateAnyOverlayState();
        panelState.addSource(anyOverlayEnabled, v -> updatePanelState());
    }

    public final void updateAnyOverlayState() {
        boolean traffic = Boolean.TRUE.equals(trafficEnabled.getValue());
        boolean air = Boolean.TRUE.equals(airPollutionEnabled.getValue());
        boolean layer = Boolean.TRUE.equals(layerEnabled.getValue());
        // The layer switches all overlays off. Traffic on with the layer off gives true, while the
        // same with the layer on gives false.
        boolean newVal = (traffic || air) && !layer;
        if (!Objects.equals(anyOverlayEnabled.f(), newVal)) {
            anyOverlayEnabled.q(newVal);
        }
    }

    /**
     * Trace: a false anyOverlayEnabled sets pendingShow and leaves the panel Idle. When it then
     * turns true and the panel was not dismissed, the state becomes Busy and autoShown is set. The
     * panel then stays Busy even if overlays go off again, until markDismissed or clearFlags. If
     * overlays are on before ever being off, pendingShow is false and the panel stays Idle.
     */
    public final void updatePanelState() {
        boolean anyOn = Boolean.TRUE.equals(anyOverlayEnabled.f());
        if (!anyOn) {
            pendingShow = true;
        }


        boolean showPanel = !dismissed && (autoShown || anyOn && pendingShow);

        if (showPanel) {
            autoShown = true;
        }

        setPanelState(showPanel ? SealedState.Busy.INSTANCE : SealedState.Idle.INSTANCE);
    }

    public void close() {
        closeEvent.l(null);
    }

    public void reset(){
        resetToPosition(0);
    }

    public void resetToPosition(int position) {
        // Negative positions are clamped to 0. The flags are cleared before resetEvent.l is
        // called.
        currentPosition = Math.max(0, position);
        clearFlags();
        resetEvent.l(null);
    }

    public final void clearFlags() {
        pendingShow = false;
        dismissed = false;
        autoShown = false;
        setPanelState(SealedState.Idle.INSTANCE);
    }

    public void emitProgress(int progress) {
        progressEvent.l(progress);
    }

    public void setLayerEnabled(boolean enabled) {
        // Writes only on a change, unlike setTrafficEnabled, which writes every time.
        if (!Objects.equals(layerEnabled.getValue(), enabled)) {
            layerEnabled.setValue(enabled);
        }
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled.setValue(enabled);
    }

    public void setAirPollutionEnabled(boolean enabled) {
        if (!Objects.equals(airPollutionEnabled.getValue(), enabled)) {
            airPollutionEnabled.setValue(enabled);
        }
    }

    public final void setPanelState(SealedState state) {
        if (!Objects.equals(panelState.f(), state)) {
            panelState.q(state);
        }
    }

    /**
     * A null routeDetails does nothing. An empty step list still replaces routeGroups but leaves
     * selectedGroups as it was. Otherwise index must be a valid group index.
     */
    public void selectOption(RouteDetails routeDetails, int index) {
        if (routeDetails != null) {
            routeGroups = routeDetails.getSteps();
            if (!routeGroups.isEmpty()) {
                selectedGroups.setValue(routeGroups.get(index));
            }
        }
    }
    public void onRouteSelected(GestureTrack selectedRoute) {
        this.enabledState.setValue(false);
        this.loadingVisible.setValue(false);
        this.selectedRoute.setValue(selectedRoute);
    }


    /**
     * Storing the checker turns loading off and enabledState on, the reverse of what
     * resetSelection does.
     */
    public void setNetworkHelper(RouteError connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
        loadingVisible.setValue(false);
        enabledState.setValue(true);
    }
    public void selectGroup(int groupIndex) {
        // Needs a prior selectOption with a non-empty list, and groupIndex must be in range.
        if (routeGroups != null && routeGroups.size() > 0) {
            selectedGroups.setValue(routeGroups.get(groupIndex));
        }
    }

    public void emitFinish() {
        finishEvent.l(null);
    }
    public void clearSelection() {
        // Clears the route data and position. resetSelection then also clears the selected route
        // and restores the loading state.
        routeGroups = null;
        selectedGroups.setValue(null);
        currentPosition = 0;
        resetSelection();
    }

    public void resetSelection() {
        selectedRoute.setValue(null);
        enabledState.setValue(false);
        loadingVisible.setValue(true);
    }

    public void markDismissed() {
        // The panel goes Idle and stays Idle through later updatePanelState calls until
        // clearFlags.
        dismissed = true;
        setPanelState(SealedState.Idle.INSTANCE);
    }

    public void emitPosition(Coordinate4326 coordinate, float zoom, float tilt) {
        positionEvent.l(new CoordinateState(coordinate,zoom,tilt));
    }

    public PlaceListFlow<Void> getRetryEvent() {
        return retryEvent;
    }

    public PlaceListFlow<Void> getClearEvent() {
        return clearEvent;
    }

    public PlaceListFlow<Integer> getProgressEvent() {
        return progressEvent;
    }

    public MutableLiveData<Boolean> getLoadingVisible() {
        return loadingVisible;
    }

    public PlaceListFlow<Void> getCloseEvent() {
        return closeEvent;
    }

}
