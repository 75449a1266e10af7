/*
 * Contract for a navigation screen. It shows a route from its steps, adds markers, and takes live
 * updates of speed, position and distances. It exposes trip, alert and tracked-vehicle state, on
 * top of the clearing and selection it inherits.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlinx.coroutines.flow.StateFlow;

public interface NavigationView extends Clearable, SelectionController {
    void showRoute(
            List<NavigatorStep> stepCollection,
            LocationState locationDetail,
            String destinationSubtitle
    );

    void addMarker(UpdateChannel markerDetail);

    void updateLocation(double speed,
                        Coordinate4326 position,
                        float routeDistance,
                        float distanceToDestination);
    StateFlow<List<MarkerItem>> observeTrips();
    StateFlow<CopyableAlertUiState> observeAlerts();
    /**
     * Tracked vehicles keyed by a long identifier.
     */
    Map<Long, MapLayer2> getTrackedVehicles();
}
