// Stand-in for the map SDK's native renderer: local spatial index types.
package com.rallevia.datasources;

/** Whether a local data source indexes its elements in a k-d tree or not at all. */
public enum LocalSpatialIndexType {
  LOCAL_SPATIAL_INDEX_TYPE_NULL,
  LOCAL_SPATIAL_INDEX_TYPE_KDTREE
}
