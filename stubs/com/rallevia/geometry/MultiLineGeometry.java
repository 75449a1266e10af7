// Stand-in for the map SDK's native renderer: a multi-line geometry, kept on the JVM.
package com.rallevia.geometry;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several lines taken as one geometry.
 */
public class MultiLineGeometry extends Geometry {
  private final List<LineGeometry> geometries;

  public MultiLineGeometry(LineGeometry... geometries) {
    this.geometries = Arrays.asList(geometries.clone());
  }

  public int getGeometryCount() {
    return geometries.size();
  }

  public LineGeometry getGeometry(int index) {
    return geometries.get(index);
  }

  @Override
  public MapBounds getBounds() {
    List<MapPos> corners = new ArrayList<>();
    for (LineGeometry geometry : geometries) {
      corners.add(geometry.getBounds().getMin());
      corners.add(geometry.getBounds().getMax());
    }
    return boundsOf(corners);
  }
}
