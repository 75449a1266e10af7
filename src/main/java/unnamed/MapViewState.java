/*
 * Holds the state of a map screen: two route samples, a mode and a camera position, each in its
 * own LiveData holder, plus a plain zoom level. The route and mode getters create a holder when
 * the field is null, so reset can drop them and the no-argument constructor can skip them. clone
 * copies the current values into new holders instead of sharing the old ones.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class MapViewState {

    public Float zoomLevel;

    public MutableLiveData<LatLng> cameraPosition;

    public MutableLiveData<LocationSample> firstRoute;

    public MutableLiveData<LocationSample> secondRoute;

    public MutableLiveData<SpoofResult> mapMode;

    public MapViewState(LocationSample firstRoute, LocationSample secondRoute, SpoofResult mapMode, Float zoomLevel, LatLng cameraPosition) {
        this.cameraPosition = new MutableLiveData<>();
        this.firstRoute = new MutableLiveData<>(firstRoute);
        this.secondRoute = new MutableLiveData<>(secondRoute);
        this.mapMode = new MutableLiveData<>(mapMode);
        this.zoomLevel = zoomLevel;
        this.cameraPosition = new MutableLiveData<>(cameraPosition);
    }

    /**
     * The mode is reset through its existing holder, so its observers see DEFAULT. The route and
     * camera holders are replaced, so observers still on the old ones get no further updates.
     */
    public void reset() {
        this.firstRoute = null;
        this.secondRoute = null;
        this.setMapMode(SpoofResult.DEFAULT);
        this.zoomLevel = null;
        this.cameraPosition = new MutableLiveData<>();
    }

    @Override
    public MapViewState clone() {
        // This works after reset because the getters rebuild null holders. The copy shares the
        // values and zoom level but none of the holders.
        return new MapViewState((LocationSample) this.getFirstRoute().getValue(), (LocationSample) this.getSecondRoute().getValue(), (SpoofResult) this.getMapMode().getValue(), this.zoomLevel, (LatLng) this.getCameraPosition().getValue());
    }

    public synchronized Float getZoomLevel() {
        return this.zoomLevel;
    }

    public LiveData<LatLng> getCameraPosition() {
        return this.cameraPosition;
    }

    public synchronized MutableLiveData<LocationSample> getSecondRoute() {
        MutableLiveData<LocationSample> routeState = this.secondRoute;
        if (routeState == null) {
            routeState = new MutableLiveData<>();
            this.secondRoute = routeState;
        }
        return routeState;
    }

    public synchronized MutableLiveData<LocationSample> getFirstRoute() {
        MutableLiveData<LocationSample> routeState = this.firstRoute;
        if (routeState == null) {
            routeState = new MutableLiveData<>();
            this.firstRoute = routeState;
        }
        return routeState;
    }

    public LiveData<SpoofResult> getMapMode() {
        MutableLiveData<SpoofResult> mapModeState = this.mapMode;
        if (mapModeState == null) {
            mapModeState = new MutableLiveData<>(SpoofResult.DEFAULT);
            this.mapMode = mapModeState;
        }
        return mapModeState;
    }

    public void setCameraPosition(LatLng cameraPosition) {
        // setValue on MutableLiveData must be called on the main thread.
        this.cameraPosition.setValue(cameraPosition);
    }

    public void setMapMode(SpoofResult mapMode) {
        // Creates the holder, seeded with DEFAULT, so the setValue call below always has a target.
        if (this.mapMode == null) {
            this.getMapMode();
        }
        this.mapMode.setValue(mapMode);
    }

    public synchronized void setZoomLevel(Float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * The route and mode holders stay null until a getter creates them; the mode then starts as
     * SpoofResult.DEFAULT.
     */
    public MapViewState() {
        this.cameraPosition = new MutableLiveData<>();
    }
}
