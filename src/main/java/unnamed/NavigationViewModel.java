package unnamed;

import org.zenvevex.belrotro.model.CompassExtra;
import android.app.Application;
import android.graphics.Bitmap;
import android.location.Location;

import java.util.List;

import org.zenvevex.belrotro.navigator.service.CoreService;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import org.zenvevex.belrotro.contribution.presentation.state.StateLiveData;

/**
 * Keeps one tile request at a time, the last destination and route id, and two location fixes used
 * to derive a one-shot map rotation.
 */
public class NavigationViewModel extends AndroidViewModel {
    public TileRequest routeRequest;
    public Location currentLocation;
    public Location previousLocation;
    public Coordinate4326 lastDestination;
    public final StateLiveData<Bitmap> imageBitmap = new StateLiveData<>();
    public final StateLiveData<Bitmap> markerBitmap = new StateLiveData<>();
    public final MutableLiveData<List<MapMarkerData>> routes = new MutableLiveData<>();
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>(false);
    public long routeId = 0;
    public Float bearingOffset = null;
    public int travelType = 0;
    public boolean needsRotation = false;
    public final TileCacheManager cacheManager;

    public NavigationViewModel(Application application) {
        super(application);
        cacheManager = TileCacheManager.getInstance(application.getApplicationContext());
    }

    public void clearRoute() {
        // Cancels before clearing, and the memory cache may be null.
        cancelRequest();
        if (cacheManager.getMemoryCache() != null) {
            cacheManager.getMemoryCache().clear();
        }
    }

    @Override
    public void onCleared() {
        // Any pending request is cancelled before the base class runs.
        if (routeRequest != null) {
             routeRequest.cancel();
        }
        super.onCleared();
    }

    /**
     * Fetches a route with the given destination, route ID, and travel type.
     *
     * @param destination The destination for which to fetch the route.
     * @param routeId     The ID of the route.
     * @param description The description of the route.
     */
    public final void fetchRoute(Coordinate4326 destination, long routeId, String description, int travelType) {
        // Any earlier request is cancelled before routeRequest is replaced.
        cancelRequest();

        routeRequest = (new TileRequest(getApplication().getApplicationContext()))
                .withResolution(cacheManager.getTileSizes())
                .withRoutes(routes)
                .withBitmap(imageBitmap)
                .withCache(cacheManager.getMemoryCache());

        // A routeId of 0 starts afresh, so the first result leaves previousLocation null and no
        // rotation is carried over from the old route.
        if (routeId == 0) {
            needsRotation = false;
            this.routeId = 0;
            this.lastDestination = null;
            this.currentLocation = null;
            this.previousLocation = null;
        }

        // At this point this.routeId and lastDestination still hold the previous values; they
        // change only inside the callback.
        cacheManager.loadTile(destination, lastDestination, routeId, this.routeId, travelType).onResult(result -> {
                    // Order matters here. previousLocation is shifted before currentLocation is
                    // replaced, and updateBearing reads the new currentLocation.
                    needsRotation = true;
                    previousLocation = currentLocation;
                    currentLocation = result.getLocation();
                    updateBearing(destination, description);
                    lastDestination = destination;
                    this.routeId = routeId;
                })
                .into(routeRequest);
    }

    /**
     * Fetches a route with the given destination and description.
     *
     * @param destination The destination for which to fetch the route.
     * @param description The description of the route.
     */
    public void fetchRouteWithMode(Coordinate4326 destination, String description, int travelType) {
        // The stored travelType is what navigateToRoute reuses later.
        this.travelType = travelType;
        fetchRoute(destination, 0, description, travelType);
    }

    /**
     * Fetches a preview with the given parameters.
     *
     * @param destination    The destination.
     * @param travelType     The type of travel.
     */
    public void fetchPreview(Coordinate4326 destination, int travelType) {
        this.travelType = travelType;
        // travelType is stored even when adaptive tiles are unsupported, and this early return
        // leaves any running request alive.
        if (!cacheManager.supportsAdaptiveTiles()) return;
        cancelRequest();

        // A preview writes only markerBitmap at a fixed resolution, so routes and imageBitmap are
        // untouched.
        routeRequest = (new TileRequest(getApplication().getApplicationContext()))
                .withResolution(ImageResolution.ED_480)
                .withBitmap(markerBitmap)
                .withCache(cacheManager.getMemoryCache());

        // There is no result callback, so location, rotation and route id state stay as they were.
        cacheManager.loadTile(destination, null, 0, 0, travelType).into(routeRequest);
    }

    /**
     * Navigates to a route with the given route ID.
     *
     * @param routeId The ID of the route to navigate to.
     */
    public void navigateToRoute(long routeId) {
        // Does nothing when the list is unset or no item matches, and only the first match is
        // fetched. centerY is passed as latitude and centerX as longitude.
        List<MapMarkerData> routeItems = routes.getValue();
        if (routeItems != null) {
            for (MapMarkerData item : routeItems) {
                if (item.getAngle() == routeId) {
                    fetchRoute(new Coordinate4326(item.getCenterY(), item.getCenterX()), item.getId(), null, travelType);
                    break;
                }
            }
        }
    }

    /**
     * Sets the tile style for all cached bitmaps.
     *
     * @param tileStyle The tile style to be applied.
     */
    public void setStyle(int tileStyle) {
        if (cacheManager.getMemoryCache() != null) {
            cacheManager.getMemoryCache().trimToLevel(tileStyle);
        }
    }

    /**
     * Updates the bearing based on the provided destination and description.
     *
     * @param destination The destination for updating the bearing.
     * @param description The description of the destination.
     */
    public final void updateBearing(Coordinate4326 destination, String description) {
        // A null description drops any pending offset, so consumeBearing falls through to its
        // rotation logic.
        if (description == null) {
            bearingOffset = null;
            return;
        }
        // Requires currentLocation to be set; fetchRoute's callback assigns it before calling this
        // method.
        Location imageLocation = new Location("imageLocation");
        imageLocation.setLongitude(currentLocation.getLongitude());
        imageLocation.setLatitude(currentLocation.getLatitude());

        Location poiLocation = new Location("poiLocation");
        poiLocation.setLongitude(destination.getLng());
        poiLocation.setLatitude(destination.getLat());
        float bearingBetweenPoints = imageLocation.bearingTo(poiLocation);
        // bearingTo yields -180 to 180, and negatives are mapped into 0 to 360, so -90 becomes
        // 270.
        if (bearingBetweenPoints < 0) {
            bearingBetweenPoints = (float) (360 - Math.abs(bearingBetweenPoints));
        }
        float lastDeviceBearing = currentLocation.getBearing();
        // For a target bearing of 270 and a device bearing of 30, the offset is 240. The result
        // can also be negative: 10 against 350 gives -340.
        bearingOffset = bearingBetweenPoints - lastDeviceBearing;
    }

    /**
     * Toggles the visibility of the view associated with the view model.
     */
    public void toggleVisibility() {
        visible.setValue(!visible.getValue());
    }


    /**
     * Cancels the ongoing route request, if it exists.
     */
    public void cancelRequest() {
        if (routeRequest != null) {
            routeRequest.cancel();
        }
    }

    /**
     * Consumes and returns the current bearing, possibly adjusting it based on conditions.
     *
     * @param currentBearing The current bearing.
     * @return The consumed bearing.
     */
    public float consumeBearing(float currentBearing) {
        // The offset is one-shot: it is returned once and then cleared.
        if (bearingOffset != null) {
            float val = bearingOffset;
            bearingOffset = null;
            return val;
        }

        // The rotation applies once per fetched result, and afterwards currentBearing passes
        // through unchanged.
        if (needsRotation && previousLocation != null && currentLocation != null) {

            needsRotation = false;

            // With a previous bearing of 100, an input of 300 and a current bearing of 50: 400 %
            // 360 = 40, then (40 + 310) % 360 = 350.
            float offset = previousLocation.getBearing() + currentBearing;

            offset %= 360;

            return (offset + (360 - currentLocation.getBearing())) % 360;
        }

        return currentBearing;
    }

    public float getRemainingDistance() {
        CompassExtra compass = CoreService.coreViewModel.getCompass().getValue();

        // Returns 0 unless isValidCompass accepts the reading.
        if (DeviceUtils.isValidCompass(compass)) {
            return compass.getAngle() - (currentLocation != null ? currentLocation.getBearing() : 0f);
        }
        return 0;
    }

    public MutableLiveData<List<MapMarkerData>> getRoutes() {
        return routes;
    }

    public MutableLiveData<Boolean> getVisibility() {
        return visible;
    }

    public StateLiveData<Bitmap> getImageBitmap() {
        return imageBitmap;
    }

    public StateLiveData<Bitmap> getMarkerBitmap() {
        return markerBitmap;
    }
}
