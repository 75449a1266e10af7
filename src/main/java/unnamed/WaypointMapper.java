/*
 * Reads the history-nearby items from the online config source and turns those with both an age
 * and a distance into HistoryFilterConfig entries. It returns null, never an empty list, when the
 * config or its items are missing or when no item has both values.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.HistoryNearbyConfig;

import java.util.ArrayList;
import java.util.List;

public final class WaypointMapper {
    public final OnlineConfigSource source;

    public WaypointMapper(OnlineConfigSource onlineConfigSource) {
        source = onlineConfigSource;
    }

    public final List<HistoryFilterConfig> getWaypoints() {
        HistoryNearbyConfig sessionConfig2 = source.getSource().getValue().getHistoryNearbyConfig();
        if (sessionConfig2 != null) {
            List<HistoryNearbyConfig.Item> items = sessionConfig2.getItems();
            if (items != null) {
                ArrayList<HistoryNearbyConfig.Item> destination = new ArrayList<>();
                for (HistoryNearbyConfig.Item it : items) {
                    // Items missing either value are dropped. Example: the items (age 3, distance
                    // 100) and (age null, distance 50) give one entry.
                    if (it.getAge() != null && it.getDistance() != null) {
                        destination.add(it);
                    }
                }
                // Sizes the list from the filtered count.
                ArrayList<HistoryFilterConfig> destination2 = new ArrayList<>(destination.size());
                for (HistoryNearbyConfig.Item next : destination) {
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
