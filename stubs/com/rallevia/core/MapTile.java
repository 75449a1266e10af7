// Stand-in for the map SDK's native renderer: a tile address, kept on the JVM.
package com.rallevia.core;

/**
 * A tile of the zoom pyramid: column x from the left, row y from the bottom (TMS), zoom level and
 * animation frame.
 */
public class MapTile {
  private final int x;
  private final int y;
  private final int zoom;
  private final int frameNr;

  public MapTile(int x, int y, int zoom, int frameNr) {
    this.x = x;
    this.y = y;
    this.zoom = zoom;
    this.frameNr = frameNr;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getZoom() {
    return zoom;
  }
}
