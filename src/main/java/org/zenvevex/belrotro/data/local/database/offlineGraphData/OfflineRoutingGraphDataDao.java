package org.zenvevex.belrotro.data.local.database.offlineGraphData;

import java.util.List;

/**
 * DAO of the offline_routing_data table (one routing graph file path per state). Installing an
 * offline map adds a row per graph file, removing the map deletes its rows.
 */
public interface OfflineRoutingGraphDataDao {
    /**
     * The graph paths recorded for the state.
     */
    List<String> getFilePaths(long stateId);

    /**
     * How many rows, of any state, name the path.
     */
    int countUsages(String graphPath);

    void insert(OfflineRoutingGraphDataModel data);

    /**
     * Deletes the rows with the model's path and state; its id is not read.
     */
    void delete(OfflineRoutingGraphDataModel data);
}
