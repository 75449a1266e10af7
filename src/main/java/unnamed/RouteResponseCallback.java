/*
 * Handles the result of one route request made by RouteSession.fetchRoute, keeping that request's
 * arguments so they can be written back to the session. Both outcomes move to the UI thread
 * through the session's activity and then change the session's public fields directly. On success
 * it stores the response and its built details, picks the route to select and redraws. On failure
 * it stores the error and the arguments, so handleFailure and a later redrawViews can retry the
 * same request.
 */
package unnamed;

import org.belrotro.routing.router.OnResultListener;
import android.view.View;
import timber.log.Timber;

public class RouteResponseCallback implements OnResultListener<RouteResponse> {
    public final RouteSession routeSession;
    public final Coordinate4326 origin;
    public final Coordinate4326 destination;
    public final Coordinate4326 currentLocation;
    public final Coordinate4326 markerPoint;
    public final Float bearingHint;
    public final Float speedHint;

    public RouteResponseCallback(RouteSession routeSession,
                                 Coordinate4326 origin,
                                 Coordinate4326 destination,
                                 Coordinate4326 currentLocation,
                                 Coordinate4326 markerPoint,
                                 Float bearingHint,
                                 Float speedHint) {
        this.routeSession = routeSession;
        this.origin = origin;
        this.destination = destination;
        this.currentLocation = currentLocation;
        this.markerPoint = markerPoint;
        this.bearingHint = bearingHint;
        this.speedHint = speedHint;
    }

    @Override
    public void onSuccess(RouteResponse response) {
        routeSession.activity.runOnUiThread(() -> {
            // Details are built for route index 0 before the fragment check, so this work runs
            // even when the result is then dropped.
            RouteDetails routeResponse = routeSession.buildRouteResponse(response, 0);

            routeSession.loadingShown = false;
            routeSession.retryPending = false;

            // If the preview fragment is missing or hidden, the lambda returns here, so
            // routeResult and routeResponse keep their earlier values and nothing is redrawn.
            if (routeSession.routeFragment != null && routeSession.routeFragment.isVisible()) {
                routeSession.routeFragment.setRecyclerVisibility(View.VISIBLE);
            } else {
                return;
            }
            if (response.getMetadata().isOnline()) {
                routeSession.routeFragment.dismissLoading("");
            }

            Timber.tag("LoadingDialogClose").i("on success");
            routeSession.routeResponse = routeResponse;
            routeSession.routeResult = response;

            // Keeps the map pin's route index only when the pin is under 30 distanceTo units from
            // origin and the index fits the new summaries. For example, index 2 is kept with three
            // summaries but falls back to 0 with two.
            if (routeSession.appComponent.getMapPin().getValue() != null
                    && ((RoutingParams) routeSession.appComponent.getMapPin().getValue()).getRouteIndexLiveData() != null
                    && routeSession.measureDistance(
                    ((RoutingParams) routeSession.appComponent.getMapPin().getValue()).getMapPoint().getCoordinate(), origin) < 30
                    && routeResponse.getSummaries().length > ((RoutingParams) routeSession.appComponent.getMapPin().getValue()).getRouteIndexLiveData().getValue()) {
                routeSession.selectedRouteIndex = ((RoutingParams) routeSession.appComponent.getMapPin().getValue()).getRouteIndexLiveData().getValue();
            } else {
                routeSession.selectedRouteIndex = 0;
            }

            routeSession.refreshAll();

            // Posted on the fragment's view, so bounds are reported again 300 ms after refreshAll
            // has shown the routes.
            routeSession.routeFragment.getView().postDelayed(routeSession::notifyRouteChanged, 300);
        });
    }

    @Override
    public void onError(Throwable throwable) {
        routeSession.activity.runOnUiThread(() -> {
            routeSession.loadingShown = false;
            routeSession.retryPending = true;
            RouteError error = routeSession.mapError(throwable);
            routeSession.lastError = error;
            // These copies let redrawViews replay handleFailure with the same request after the
            // fragment is recreated.
            routeSession.origin = origin;
            routeSession.destination = destination;
            routeSession.currentLocation = currentLocation;
            routeSession.markerPoint = markerPoint;
            routeSession.bearingHint = bearingHint;
            routeSession.speedHint = speedHint;
            routeSession.handleFailure(error, origin, destination, currentLocation, markerPoint, bearingHint, speedHint);
        });
    }
}
