package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Methods taking a Continuation follow the Kotlin suspend convention: the returned Object is
 * either the result or the coroutine suspension marker.
 */
public interface LocationStore {
    void setEnabled(boolean enabled);

    int getState();

    void setConfig(UpdateChannel config);

    Flow3<Uri> observeUri();

    void setSteps(List<RouteStep> steps);

    Flow2<Long> observeTotal();

    Object loadStepNear(long id, Continuation<? super Unit> continuation);

    Object loadStep(long id, Continuation<? super Unit> continuation);

    /**
     * Altitude comes before the coordinate, and bearing before speed; callers pass positional
     * arguments in this order.
     */
    void updateCoordinate(double altitude, Coordinate4326 coordinate, float bearing, float speed);

    Object findLocation(String query, Continuation<? super String> continuation);

    void deleteRoute(long id);

    void saveWaypoints(List<NavigatorStep> steps, LocationState locationState, String title);

    Flow2<Map<Long, PhotoInfo>> observePhotos();

    Object saveVisit(long id, AlertType alertType, AlertParams alertParams, Continuation<? super Unit> continuation);

    Flow2<List<MarkerItem>> observeReports();

    Flow2<List<RouteStep>> observeSteps();

    Flow2<String> observeTitle();

    Flow2<Long> observeRouteId();

    Map<Long, Marker2> getMarkers();
}
