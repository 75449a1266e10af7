package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WaypointMapper {
    public final RemoteDataSource2 source;

    public WaypointMapper(RemoteDataSource2 remoteDataSource2) {
        source = remoteDataSource2;
    }

    /**
     * Keeps only waypoints that have both age and distance. Returns null, never an empty list,
     * when the config, its items or the filtered result is missing or empty.
     */
    public final List<HistoryFilterConfig> getWaypoints() {
        SessionConfig2 sessionConfig2 = ((AdPinConfigHolder) source.getSource().getValue()).getSessionConfig();
        if (sessionConfig2 != null) {
            List<Waypoint> items = sessionConfig2.getItems();
            if (items != null) {
                ArrayList<Waypoint> destination = new ArrayList<>();
                for (Waypoint it : items) {
                    if (it.getAge() != null && it.getDistance() != null) {
                        destination.add(it);
                    }
                }
                // Sizes the list from the filtered count, falling back to 10.
                ArrayList<HistoryFilterConfig> destination2 =
                        new ArrayList<>(IterableUtils.collectionSizeOrDefault(destination, 10));
                for (Waypoint next : destination) {
                    destination2.add(new HistoryFilterConfig(next.getAge(), next.getDistance()));
                }
                if (!destination2.isEmpty()) {
                    return destination2;
                }
            }
        }
        return null;
    }
}
