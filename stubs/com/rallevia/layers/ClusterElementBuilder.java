// Stand-in for the map SDK's native renderer: the cluster element builder base.
package com.rallevia.layers;

import com.rallevia.core.MapPos;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

/**
 * Makes the element that stands for a cluster of elements; the app extends it.
 */
public abstract class ClusterElementBuilder {
  public abstract VectorElement buildClusterElement(MapPos mapPos, VectorElementVector elements);
}
