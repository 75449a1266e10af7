package org.zenvevex.belrotro.data.local.database.offlineGraphData;

/**
 * DAO of the offline_routing_data table (one routing graph file path per state). The database
 * hands it out; no query of the app reads or writes its rows.
 */
public interface OfflineRoutingGraphDataDao {
}
