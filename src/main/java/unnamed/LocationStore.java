/*
 * Contract for route and location state. Setters push steps, config, coordinates and waypoints in;
 * Flow getters expose the URI, totals, photos, reports, steps, title and route id as streams; the
 * methods taking a Continuation are Kotlin suspend functions that load or save data and resume
 * later.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public interface LocationStore {
    void setEnabled(boolean enabled);

    int getState();

    void setConfig(UpdateChannel config);

    Flow<Uri> observeUri();

    void setSteps(List<RouteStep> steps);

    Flow<Long> observeTotal();

    Object loadStepNear(long id, Continuation<? super Unit> continuation);

    Object loadStep(long id, Continuation<? super Unit> continuation);

    /**
     * Argument order is altitude, coordinate, bearing, speed; bearing and speed are both floats,
     * so swapping them still compiles.
     */
    void updateCoordinate(double altitude, Coordinate4326 coordinate, float bearing, float speed);

    /**
     * Suspends and resumes with a String result for the given query.
     */
    Object findLocation(String query, Continuation<? super String> continuation);

    void deleteRoute(long id);

    void saveWaypoints(List<NavigatorStep> steps, LocationState locationState, String title);

    Flow<Map<Long, PhotoInfo>> observePhotos();

    Object saveVisit(long id, AlertType alertType, AlertParams alertParams, Continuation<? super Unit> continuation);

    Flow<List<MarkerItem>> observeReports();

    Flow<List<RouteStep>> observeSteps();

    Flow<String> observeTitle();

    Flow<Long> observeRouteId();

    Map<Long, Marker2> getMarkers();
}
