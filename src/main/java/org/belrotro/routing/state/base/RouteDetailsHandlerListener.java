/*
 * Callbacks a route details handler uses to reach its host. Through them it adds or removes vector
 * elements on the map by integer type, draws marker, route, hint and direction lines, and focuses
 * on an instruction line. It also observes route state and location through LiveData and reads the
 * compass accuracy, angle and timestamp. Actions such as requesting a route, changing the routing
 * type, starting navigation, requesting elevation or opening settings are triggered through it,
 * and analytics events and routing errors are reported back to the host.
 */
package org.belrotro.routing.state.base;

import org.zenvevex.belrotro.routing.RoutingType;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.rallevia.core.MapPos;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElement;

import java.util.List;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RoutingError;
import org.belrotro.routing.state.base.model.RouteStateBundle;
import org.belrotro.utils.model.LocationExtra;

public interface RouteDetailsHandlerListener {
    void addRouteElements(int type, VectorElement vectorElement);

    void removeRouteElements(int type, VectorElement vectorElement);

    /**
     * Exposed as LiveData, so a new observer receives the latest bundle as soon as it starts
     * observing.
     */
    LiveData<RouteStateBundle> getRouteStateBundle();

    LiveData<LocationExtra> getCurrentLocation();

    void logEvent(String event, Bundle bundle);

    void getRoute();

    void startNavigate(RouteDetails routeDetails);

    void heightChanged();

    void onChangeRouteMethod(RoutingType mode);

    void drawActiveRouteElements(VectorElement[] elements);

    void drawRouteElements(List<Marker> routeMarkerList,
                           List<VectorElement> routeLineList,
                           List<VectorElement> hintLineList,
                           List<VectorElement> directionLineList);

    void focusOnInstruction(Line line);

    void openOfflineActivity();

    void openRouteSetting();

    void logIntentReferer(AppCompatActivity context, MapPos waypoint, MapPos destinationPos, double distance, int carrierMode);

    void onRoutingException(AppCompatActivity context, RoutingError error, String message);

    int getCompassAccuracy();

    float getCompassAngle();

    long getCompassTime();

    boolean isDriver();

    void requestRouteElevation();

    void changeBottomSheetState();
}
