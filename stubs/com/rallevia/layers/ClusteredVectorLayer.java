// Stand-in for the map SDK's native renderer: a clustered vector layer, kept on the JVM.
package com.rallevia.layers;

import com.rallevia.datasources.LocalVectorDataSource;

/**
 * A vector layer whose nearby elements the renderer would draw as clusters built by its builder.
 * The stand-in draws nothing, so it keeps the builder and distance for the renderer.
 */
public class ClusteredVectorLayer extends VectorLayer {
  private final ClusterElementBuilder clusterElementBuilder;
  private volatile float minimumClusterDistance = 100;

  public ClusteredVectorLayer(LocalVectorDataSource dataSource, ClusterElementBuilder clusterElementBuilder) {
    super(dataSource);
    this.clusterElementBuilder = clusterElementBuilder;
  }

  public void setMinimumClusterDistance(float minimumClusterDistance) {
    this.minimumClusterDistance = minimumClusterDistance;
  }
}
