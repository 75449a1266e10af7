/*
 * Contract for a map view. It receives route results, route errors and location state changes. It
 * controls the camera, markers, lines, padding, traffic, night mode and gestures. It also exposes
 * map state such as center, zoom, tilt, bearing, projection and location snapshots, either as
 * plain values or as LiveData.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.location.LocationRequest;

import java.util.List;
import androidx.lifecycle.LiveData;
import io.reactivex.Observable;
import org.belrotro.routing.model.DynamicRouteConfig;

public interface MapViewDelegate {
    void onRouteError(RouteError routeError);

    void onRouteResponse(RouteResponse routeResponse, int i, String str, String str2);

    void onLocationStateChanged(LocationState locationState);

    void logEvent(String str, Bundle bundle);

    void setLocationEnabled(boolean z);

    void setPadding(int i, int i2);

    int getMapType();

    void animateToBounds(float f, float f2, int i, int i2, Coordinate4326 coordinate4326, Coordinate4326 coordinate43262);

    void onError(Exception exc);

    void onMapReady();

    boolean isMapReady();

    void setTrafficVisible(boolean z);

    void showInfoMarker(String str, String str2, String str3, float f, Coordinate4326 coordinate4326, String str4, String str5, String str6);

    void clearMarkers();

    /**
     * Returns a Play services LocationRequest describing how location updates are requested.
     */
    LocationRequest getLocationRequest();

    void drawLine(Context context, Coordinate4326 coordinate4326, Coordinate4326 coordinate43262, double d, int i);

    void setMarkerStyle(MarkerStyle markerStyle);

    /**
     * Location snapshots are observed through LiveData, while getLastUpdateTime returns a single
     * long value on demand.
     */
    LiveData<LocationSnapshot> getLocationSnapshots();

    void moveCamera(Coordinate4326 coordinate4326, float f, float f2, float f3);

    void animateCamera(Coordinate4326 coordinate4326, float f, float f2);

    long getLastUpdateTime();

    void fitPoints(List<Coordinate4326> list, float f, float f2, int i, int i2);

    void setMapType(int i);

    void resetCamera();

    void setGesturesEnabled(boolean z);

    ItemsSource<List<ListItem>> getListItems();

    /**
     * Separate getters return the current camera update and the initial one.
     */
    CameraUpdate getCameraUpdate();

    CameraUpdate getInitialCameraUpdate();

    FragmentHost createFragmentHost(int i, Coordinate4326 coordinate4326, RouteCallback routeCallback);

    Coordinate4326 getCenter();

    MapSettings getMapSettings();

    float getZoom();

    void setNightMode(boolean z);

    float getTilt();

    /**
     * The marker bitmap arrives asynchronously through an RxJava Observable rather than being
     * returned directly.
     */
    Observable<MarkerBitmap> loadMarkerBitmap(Coordinate4326 coordinate4326, Context context);

    /**
     * The dynamic route the online config offers, or null.
     */
    DynamicRouteConfig getDynamicRouteConfig(Context context);

    Drawable getMarkerDrawable(Context context, MarkerStyle markerStyle);

    Drawable getSelectedMarkerDrawable(Context context, MarkerStyle markerStyle);

    /**
     * Route parameters are observed through LiveData, while isRouting gives a one-off boolean
     * check.
     */
    LiveData<RoutingParams> getRouteInfo();

    boolean isRouting();

    boolean isLocationAvailable();

    MapProjection getProjection();

    float getBearing();
}
