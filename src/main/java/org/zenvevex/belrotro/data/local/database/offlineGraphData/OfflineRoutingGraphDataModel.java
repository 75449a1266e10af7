package org.zenvevex.belrotro.data.local.database.offlineGraphData;

/**
 * A row of offline_routing_data: one routing graph file an offline map (state) installed. The
 * same file may be listed under several states; it is removed from disk with its last row.
 */
public class OfflineRoutingGraphDataModel {
    private long id;
    private final String graphPath;
    private final long stateId;

    public OfflineRoutingGraphDataModel(String graphPath, long stateId) {
        this.graphPath = graphPath;
        this.stateId = stateId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public long getStateId() {
        return stateId;
    }
}
