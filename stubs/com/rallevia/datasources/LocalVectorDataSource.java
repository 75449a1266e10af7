// Stand-in for the map SDK's native renderer: a local vector data source, kept on the JVM.
package com.rallevia.datasources;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.geometry.GeometrySimplifier;
import com.rallevia.projections.Projection;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Elements held in memory in the order they were added. The spatial index type only speeds up a
 * renderer's queries, so the stand-in keeps it for the renderer.
 */
public class LocalVectorDataSource extends VectorDataSource {
  private final List<VectorElement> elements = new CopyOnWriteArrayList<>();
  private final LocalSpatialIndexType spatialIndexType;
  private volatile GeometrySimplifier geometrySimplifier;

  public LocalVectorDataSource(Projection projection) {
    this(projection, LocalSpatialIndexType.LOCAL_SPATIAL_INDEX_TYPE_NULL);
  }

  public LocalVectorDataSource(Projection projection, LocalSpatialIndexType spatialIndexType) {
    super(projection);
    this.spatialIndexType = spatialIndexType;
  }

  public void add(VectorElement element) {
    elements.add(element);
  }

  public void addAll(VectorElementVector elements) {
    this.elements.addAll(elements.toList());
  }

  /** Returns whether the element was there. */
  public boolean remove(VectorElement element) {
    return elements.remove(element);
  }

  /** Returns whether all the elements were there. */
  public boolean removeAll(VectorElementVector elements) {
    boolean all = true;
    for (VectorElement element : elements.toList()) {
      all &= this.elements.remove(element);
    }
    return all;
  }

  public void clear() {
    elements.clear();
  }

  @Override
  public VectorElementVector getAll() {
    VectorElementVector all = new VectorElementVector();
    for (VectorElement element : elements) {
      all.add(element);
    }
    return all;
  }

  /** The bounds of all elements, in the source's projection. */
  public MapBounds getDataExtent() {
    double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
    for (VectorElement element : elements) {
      MapBounds bounds = element.getBounds();
      minX = Math.min(minX, bounds.getMin().getX());
      minY = Math.min(minY, bounds.getMin().getY());
      maxX = Math.max(maxX, bounds.getMax().getX());
      maxY = Math.max(maxY, bounds.getMax().getY());
    }
    return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
  }

  public void setGeometrySimplifier(GeometrySimplifier geometrySimplifier) {
    this.geometrySimplifier = geometrySimplifier;
  }
}
