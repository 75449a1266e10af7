/*
 * Host-side services a routing screen depends on. They place markers and elements on typed map
 * layers, toggle the route and traffic layers, fit the camera to two positions or to a line, and
 * read location, compass and map rotation. They also fetch home and work bookmarks, search history
 * and an address for a position, start navigation, and log analytics and exceptions. Location is
 * observed as LiveData, history streams through an Observable, and the address lookup completes
 * once as a Single.
 */
package org.belrotro.routing.state.base;

import vs.RoutesInfo;
import org.zenvevex.belrotro.routing.RoutingType;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.rallevia.core.MapPos;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElement;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.belrotro.routing.model.RoutingError;
import org.belrotro.routing.state.base.fragment.RoutingSearchListener;
import org.belrotro.routing.state.base.fragment.SearchToRoutingListener;
import org.belrotro.routing.state.base.model.AddressV5;
import org.belrotro.routing.state.base.model.BookmarkRoutingType;
import org.belrotro.routing.state.base.model.BookmarkRoutingViewEntity;
import org.belrotro.routing.state.base.model.RouteStateBundle;
import org.belrotro.routing.state.base.model.RoutingSearchHistoryModel;
import org.belrotro.utils.model.LocationExtra;

public interface RoutingProvider {

    void addMarker(Marker marker);

    void removeMarker(Marker marker);

    /**
     * As LiveData, a new observer gets the most recent location value as soon as it starts
     * observing.
     */
    LiveData<LocationExtra> getLocation();

    void setRouteLayersVisibility(boolean isVisible);

    void setTrafficLayersVisibility(boolean isVisible);

    void addElementToLayer(int layerType, VectorElement element);

    void removeElementFromLayer(int layerType, VectorElement element);

    void clearLayers(List<Integer> layerTypeList);

    MapPos getMapFocusPos();

    boolean isUserSignIn();


    BookmarkRoutingViewEntity getHomePersonalPoint();

    BookmarkRoutingViewEntity getWorkPersonalPoint();

    LiveData<RouteStateBundle> getRouteStateBundle();

    void fitToBound(float px, float pb, int pt, int pl, MapPos mp1, MapPos mp2);

    /**
     * Takes the same kind of padding arguments as fitToBound, plus a flag saying whether the
     * tabbed bottom sheet is visible.
     */
    void fitToLine(Line line, float px, float pb, int pt, int pl, boolean isTabbedBottomSheetVisible);

    void onRoutingExit();

    LocationRequest createLocationRequest();

    void focusOnUserLocation(MapPos focusPos, float zoom, float duration);

    void saveInitNavigateLog(RoutingType routingType, boolean isDriver);

    void startNavigation(RoutesInfo request, int navigateRequest, String orsApiKey);

    float getNavigatorRerouteThreshold();

    float getMapRotation();

    boolean isDriver();

    /**
     * Emits lists of history entries, and as an Observable it may emit more than once, unlike the
     * Single address lookup.
     */
    Observable<List<RoutingSearchHistoryModel>> getSearchHistory();

    void choosePersonalPoint(BookmarkRoutingType type);

    void openPersonalPointActivity();

    /**
     * Completes once with the address for the given position, or fails through the Single's error
     * path.
     */
    Single<AddressV5> getAddressV5Request(MapPos focusPos);

    void saveDefaultRouteMethodType(String value);

    RoutingSearchListener openChooseFromList(
            int type,
            MapPos focus,
            SearchToRoutingListener searchToRoutingListener);

    void setWarningMessageEnable(boolean enable);

    void saveIntoSearchHistory(String title, String subtitle, String address, float distance, MapPos location, String category, String userUniqueId, String imageUrl1);

    void logEvent(String connection_fail, Bundle params);

    void logIntentReferer(Context context, MapPos waypoint, MapPos destinationPos, double distance, int carrierMode);

    void recordException(Exception e1);

    void openOfflineActivity();

    void logRoutingException(RoutingError error);

    int getCompassAccuracy();

    float getCompassAngle();

    long getCompassTime();

    void compassPosition(int padding);

    /**
     * Overload that also takes a duration, while the one-argument form leaves the duration to the
     * implementation.
     */
    void compassPosition(int padding,int duration);
}
