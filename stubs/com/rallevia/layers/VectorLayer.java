// Stand-in for the map SDK's native renderer: a vector layer, kept on the JVM.
package com.rallevia.layers;

import com.rallevia.datasources.VectorDataSource;

/**
 * A layer of the elements of one vector data source; clicks on them go to its listener.
 */
public class VectorLayer extends Layer {
  private final VectorDataSource dataSource;
  private volatile VectorElementEventListener vectorElementEventListener;

  public VectorLayer(VectorDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public VectorDataSource getDataSource() {
    return dataSource;
  }

  public VectorElementEventListener getVectorElementEventListener() {
    return vectorElementEventListener;
  }

  public void setVectorElementEventListener(VectorElementEventListener vectorElementEventListener) {
    this.vectorElementEventListener = vectorElementEventListener;
  }
}
