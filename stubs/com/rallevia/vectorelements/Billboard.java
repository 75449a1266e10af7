// Stand-in for the map SDK's native renderer: the billboard base, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.PointGeometry;

/**
 * An element drawn as an image at one position (marker, balloon popup), turned by its rotation in
 * degrees.
 */
public class Billboard extends VectorElement {
  private volatile float rotation;

  Billboard(MapPos pos) {
    super(new PointGeometry(pos));
  }

  @Override
  public PointGeometry getGeometry() {
    return (PointGeometry) super.getGeometry();
  }

  public MapPos getPos() {
    return getGeometry().getPos();
  }

  public void setPos(MapPos pos) {
    data().geometry = new PointGeometry(pos);
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }
}
