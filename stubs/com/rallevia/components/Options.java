// Stand-in for the map SDK's native renderer: the map view's options, kept on the JVM.
package com.rallevia.components;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapRange;
import com.rallevia.core.MapVec;
import com.rallevia.core.ScreenPos;
import com.rallevia.graphics.Bitmap;
import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;

/**
 * The settings of one map view. The view reads the zoom and tilt ranges, the focus point offset,
 * the DPI, the pan bounds and whether it takes user input; the rest is kept for the renderer.
 */
public class Options {
  private final Projection baseProjection = new EPSG3857();
  private volatile MapRange zoomRange = new MapRange(0, 24);
  private volatile MapRange tiltRange = new MapRange(30, 90);
  private volatile ScreenPos focusPointOffset = new ScreenPos(0, 0);
  private volatile float dpi;
  private volatile MapBounds panBounds;
  private volatile boolean userInput = true;
  private volatile boolean rotatable = true;
  private volatile boolean zoomGestures;
  private volatile boolean kineticRotation;
  private volatile boolean seamlessPanning = true;
  private volatile boolean restrictedPanning;
  private volatile boolean tiltGestureReversed;
  private volatile PanningMode panningMode = PanningMode.PANNING_MODE_FREE;
  private volatile RenderProjectionMode renderProjectionMode = RenderProjectionMode.RENDER_PROJECTION_MODE_PLANAR;
  private volatile Bitmap backgroundBitmap;
  private volatile Bitmap watermarkBitmap;
  private volatile MapVec mainLightDirection = new MapVec(0.35, 0.35, -0.87);
  private volatile int tileDrawSize = 256;
  private volatile int tileThreadPoolSize = 1;
  private volatile int envelopeThreadPoolSize = 1;

  public Options(float dpi) {
    this.dpi = dpi;
  }

  /** The projection of the view's internal coordinates, web mercator. */
  public Projection getBaseProjection() {
    return baseProjection;
  }

  public MapRange getZoomRange() {
    return zoomRange;
  }

  public void setZoomRange(MapRange zoomRange) {
    this.zoomRange = zoomRange;
  }

  public MapRange getTiltRange() {
    return tiltRange;
  }

  public void setTiltRange(MapRange tiltRange) {
    this.tiltRange = tiltRange;
  }

  /** Where the focus point is drawn, in pixels from the view's centre. */
  public ScreenPos getFocusPointOffset() {
    return focusPointOffset;
  }

  public void setFocusPointOffset(ScreenPos focusPointOffset) {
    this.focusPointOffset = focusPointOffset;
  }

  public float getDPI() {
    return dpi;
  }

  public void setDPI(float dpi) {
    this.dpi = dpi;
  }

  /** The box the focus point is kept in, in base projection coordinates; null for anywhere. */
  public MapBounds getPanBounds() {
    return panBounds;
  }

  public void setPanBounds(MapBounds panBounds) {
    this.panBounds = panBounds;
  }

  /** Whether the view reacts to touches. */
  public boolean isUserInput() {
    return userInput;
  }

  public void setUserInput(boolean userInput) {
    this.userInput = userInput;
  }

  public void setRotatable(boolean rotatable) {
    this.rotatable = rotatable;
  }

  public void setZoomGestures(boolean zoomGestures) {
    this.zoomGestures = zoomGestures;
  }

  public void setKineticRotation(boolean kineticRotation) {
    this.kineticRotation = kineticRotation;
  }

  public boolean isSeamlessPanning() {
    return seamlessPanning;
  }

  public void setSeamlessPanning(boolean seamlessPanning) {
    this.seamlessPanning = seamlessPanning;
  }

  public void setRestrictedPanning(boolean restrictedPanning) {
    this.restrictedPanning = restrictedPanning;
  }

  public void setTiltGestureReversed(boolean tiltGestureReversed) {
    this.tiltGestureReversed = tiltGestureReversed;
  }

  public void setPanningMode(PanningMode panningMode) {
    this.panningMode = panningMode;
  }

  public void setRenderProjectionMode(RenderProjectionMode renderProjectionMode) {
    this.renderProjectionMode = renderProjectionMode;
  }

  public void setBackgroundBitmap(Bitmap backgroundBitmap) {
    this.backgroundBitmap = backgroundBitmap;
  }

  public void setWatermarkBitmap(Bitmap watermarkBitmap) {
    this.watermarkBitmap = watermarkBitmap;
  }

  public void setMainLightDirection(MapVec mainLightDirection) {
    this.mainLightDirection = mainLightDirection;
  }

  public void setTileDrawSize(int tileDrawSize) {
    this.tileDrawSize = tileDrawSize;
  }

  public void setTileThreadPoolSize(int tileThreadPoolSize) {
    this.tileThreadPoolSize = tileThreadPoolSize;
  }

  public void setEnvelopeThreadPoolSize(int envelopeThreadPoolSize) {
    this.envelopeThreadPoolSize = envelopeThreadPoolSize;
  }
}
