// Stand-in for the map SDK's native renderer: the map view, which keeps the camera and draws nothing.
package com.rallevia.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.rallevia.components.Layers;
import com.rallevia.components.Options;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapVec;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.graphics.Bitmap;
import com.rallevia.layers.Layer;
import com.rallevia.layers.TileLayer;
import com.rallevia.layers.TileLoadListener;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;
import com.rallevia.utils.AssetUtils;
import com.rallevia.utils.Log;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.Point;
import com.rallevia.vectorelements.VectorElement;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The map view. It keeps the camera (focus position in web mercator meters, zoom, rotation in
 * degrees counter-clockwise, tilt in degrees, 90 looking straight down), the layers and the
 * options, and turns screen positions into map positions and back for its size: at zoom z the
 * world is 256 * 2^z dp wide, and the focus position sits at the view's centre plus the focus
 * point offset. Tilt is kept but the math is that of a flat, untilted view. Camera changes take
 * effect at once (durations are not animated). Each frame, drawn after requestRender, draws
 * nothing: it tells the listener the map moved and settled, and the tile layers' listeners that
 * their visible tiles are loaded. Taps, long presses and double taps are hit-tested against the
 * vector layers' elements, drags pan and pinches zoom.
 */
public class MapView extends View {
  private static final double WORLD_SIZE = 2 * Math.PI * EPSG3857.EARTH_RADIUS;

  private final Options options;
  private final Layers layers = new Layers(this::onLayersChanged);
  private final Handler mainThread = new Handler(Looper.getMainLooper());
  private final GestureDetector gestures;
  private final ScaleGestureDetector scaleGestures;
  private volatile MapEventListener mapEventListener;
  private volatile MapPos focusPos = new MapPos(0, 0);
  private volatile float zoom;
  private volatile float rotation;
  private volatile float tilt = 90;
  private boolean moved;
  private boolean tilesPending = true;
  private boolean framePending;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    AssetUtils.setAssetManager(context.getAssets());
    options = new Options(context.getResources().getDisplayMetrics().densityDpi);
    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
        click(ClickType.CLICK_TYPE_SINGLE, e);
        return true;
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
        click(ClickType.CLICK_TYPE_DOUBLE, e);
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
        click(ClickType.CLICK_TYPE_LONG, e);
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ScreenPos focus = focusScreenPos();
        setFocusPos(screenToMap(new ScreenPos(focus.getX() + distanceX, focus.getY() + distanceY)), 0);
        return true;
      }
    };
    gestures = new GestureDetector(context, listener);
    scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        zoom((float) (Math.log(detector.getScaleFactor()) / Math.log(2)),
            screenToMap(new ScreenPos(detector.getFocusX(), detector.getFocusY())), 0);
        return true;
      }
    });
  }

  /** The stand-in takes no licence, so registering one fails; the map works without it. */
  public static boolean registerLicense(String licenseKey, Context context) {
    AssetUtils.setAssetManager(context.getAssets());
    Log.error("MapView: the map SDK stand-in does not accept licences");
    return false;
  }

  public Options getOptions() {
    return options;
  }

  public Layers getLayers() {
    return layers;
  }

  public MapEventListener getMapEventListener() {
    return mapEventListener;
  }

  public void setMapEventListener(MapEventListener mapEventListener) {
    this.mapEventListener = mapEventListener;
  }

  public MapPos getFocusPos() {
    return focusPos;
  }

  public void setFocusPos(MapPos pos, float durationSeconds) {
    MapBounds panBounds = options.getPanBounds();
    double limit = WORLD_SIZE / 2;
    double x = Math.max(-limit, Math.min(limit, pos.getX()));
    double y = Math.max(-limit, Math.min(limit, pos.getY()));
    if (panBounds != null) {
      x = Math.max(panBounds.getMin().getX(), Math.min(panBounds.getMax().getX(), x));
      y = Math.max(panBounds.getMin().getY(), Math.min(panBounds.getMax().getY(), y));
    }
    focusPos = new MapPos(x, y, pos.getZ());
    cameraChanged();
  }

  public void pan(MapVec deltaPos, float durationSeconds) {
    setFocusPos(new MapPos(focusPos.getX() + deltaPos.getX(), focusPos.getY() + deltaPos.getY(), focusPos.getZ()), durationSeconds);
  }

  public float getZoom() {
    return zoom;
  }

  public void setZoom(float zoom, float durationSeconds) {
    this.zoom = options.getZoomRange().clamp(zoom);
    cameraChanged();
  }

  public void zoom(float deltaZoom, float durationSeconds) {
    setZoom(zoom + deltaZoom, durationSeconds);
  }

  /** Zooms by deltaZoom keeping targetPos where it is on the screen. */
  public void zoom(float deltaZoom, MapPos targetPos, float durationSeconds) {
    ScreenPos target = mapToScreen(targetPos);
    setZoom(zoom + deltaZoom, durationSeconds);
    keepAt(targetPos, target);
  }

  public float getMapRotation() {
    return rotation;
  }

  public void setMapRotation(float angle, float durationSeconds) {
    rotation = ((angle + 180) % 360 + 360) % 360 - 180;
    cameraChanged();
  }

  public float getTilt() {
    return tilt;
  }

  public void setTilt(float tilt, float durationSeconds) {
    this.tilt = options.getTiltRange().clamp(tilt);
    cameraChanged();
  }

  public void tilt(float deltaTilt, float durationSeconds) {
    setTilt(tilt + deltaTilt, durationSeconds);
  }

  /**
   * Zooms and centres so that bounds (base projection) fill screenBounds; the zoom is rounded down
   * when integerZoom is set, and rotation and tilt are reset first when asked.
   */
  public void moveToFitBounds(MapBounds bounds, ScreenBounds screenBounds, boolean integerZoom, boolean resetRotation, boolean resetTilt, float durationSeconds) {
    if (resetRotation) {
      rotation = 0;
    }
    if (resetTilt) {
      tilt = options.getTiltRange().clamp(90);
    }
    double angle = Math.toRadians(rotation);
    double width = bounds.getMax().getX() - bounds.getMin().getX();
    double height = bounds.getMax().getY() - bounds.getMin().getY();
    double rotatedWidth = Math.abs(width * Math.cos(angle)) + Math.abs(height * Math.sin(angle));
    double rotatedHeight = Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle));
    double screenWidth = screenBounds.getMax().getX() - screenBounds.getMin().getX();
    double screenHeight = screenBounds.getMax().getY() - screenBounds.getMin().getY();
    double pixelsPerMeter = Math.min(screenWidth / Math.max(rotatedWidth, 1e-9), screenHeight / Math.max(rotatedHeight, 1e-9));
    float fitZoom = (float) (Math.log(pixelsPerMeter * WORLD_SIZE / worldPixelsAtZoom0()) / Math.log(2));
    setZoom(integerZoom ? (float) Math.floor(fitZoom) : fitZoom, durationSeconds);
    ScreenPos screenCenter = new ScreenPos((screenBounds.getMin().getX() + screenBounds.getMax().getX()) / 2,
        (screenBounds.getMin().getY() + screenBounds.getMax().getY()) / 2);
    keepAt(bounds.getCenter(), screenCenter);
  }

  /** The base projection position shown at a screen position. */
  public MapPos screenToMap(ScreenPos screenPos) {
    ScreenPos focus = focusScreenPos();
    double scale = pixelsPerMeter();
    double dx = (screenPos.getX() - focus.getX()) / scale;
    double dy = -(screenPos.getY() - focus.getY()) / scale;
    double angle = Math.toRadians(rotation);
    double x = dx * Math.cos(angle) + dy * Math.sin(angle);
    double y = -dx * Math.sin(angle) + dy * Math.cos(angle);
    return new MapPos(focusPos.getX() + x, focusPos.getY() + y);
  }

  /** The screen position a base projection position is shown at. */
  public ScreenPos mapToScreen(MapPos mapPos) {
    ScreenPos focus = focusScreenPos();
    double scale = pixelsPerMeter();
    double x = mapPos.getX() - focusPos.getX();
    double y = mapPos.getY() - focusPos.getY();
    double angle = Math.toRadians(rotation);
    double dx = x * Math.cos(angle) - y * Math.sin(angle);
    double dy = x * Math.sin(angle) + y * Math.cos(angle);
    return new ScreenPos((float) (focus.getX() + dx * scale), (float) (focus.getY() - dy * scale));
  }

  /** The stand-in caches no tiles, so there is nothing to clear. */
  public void clearAllCaches() {
  }

  /** Lets go of the layers and the listener. */
  public void delete() {
    layers.delete();
    mapEventListener = null;
  }

  /** Schedules one frame on the main thread; requests made before it runs share it. */
  public void requestRender() {
    synchronized (this) {
      if (framePending) {
        return;
      }
      framePending = true;
    }
    mainThread.post(() -> {
      synchronized (this) {
        framePending = false;
      }
      onDrawFrame(null);
    });
  }

  /** Draws nothing; reports the frame's events (see the class comment). */
  public void onDrawFrame(GL10 gl) {
    boolean wasMoved;
    boolean tilesLoaded;
    synchronized (this) {
      wasMoved = moved;
      tilesLoaded = tilesPending;
      moved = false;
      tilesPending = false;
    }
    MapEventListener listener = mapEventListener;
    if (wasMoved && listener != null) {
      listener.onMapMoved();
    }
    if (tilesLoaded) {
      for (int i = 0; i < layers.count(); i++) {
        Layer layer = layers.get(i);
        TileLoadListener tileLoadListener = (layer instanceof TileLayer) ? ((TileLayer) layer).getTileLoadListener() : null;
        if (tileLoadListener != null && layer.isShownAt(zoom)) {
          tileLoadListener.onVisibleTilesLoaded();
        }
      }
    }
    if (wasMoved && listener != null) {
      listener.onMapStable();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!options.isUserInput()) {
      return false;
    }
    boolean scaled = scaleGestures.onTouchEvent(event);
    return gestures.onTouchEvent(event) || scaled;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    cameraChanged();
  }

  private void cameraChanged() {
    synchronized (this) {
      moved = true;
      tilesPending = true;
    }
    requestRender();
  }

  private void onLayersChanged() {
    synchronized (this) {
      tilesPending = true;
    }
    requestRender();
  }

  private float worldPixelsAtZoom0() {
    return 256 * options.getDPI() / 160;
  }

  private double pixelsPerMeter() {
    return worldPixelsAtZoom0() * Math.pow(2, zoom) / WORLD_SIZE;
  }

  private ScreenPos focusScreenPos() {
    ScreenPos offset = options.getFocusPointOffset();
    return new ScreenPos(getWidth() / 2f + offset.getX(), getHeight() / 2f + offset.getY());
  }

  /** Moves the focus so that mapPos is shown at screenPos. */
  private void keepAt(MapPos mapPos, ScreenPos screenPos) {
    MapPos shown = screenToMap(screenPos);
    setFocusPos(new MapPos(focusPos.getX() + mapPos.getX() - shown.getX(), focusPos.getY() + mapPos.getY() - shown.getY(), focusPos.getZ()), 0);
  }

  /**
   * Offers the click to the elements under it, top layer and last added element first, until a
   * layer's listener takes it; a click no one takes goes to the map event listener.
   */
  private void click(ClickType clickType, MotionEvent event) {
    ScreenPos screenPos = new ScreenPos(event.getX(), event.getY());
    MapPos clickPos = screenToMap(screenPos);
    for (int i = layers.count() - 1; i >= 0; i--) {
      Layer layer = layers.get(i);
      if (!(layer instanceof VectorLayer) || !layer.isShownAt(zoom)) {
        continue;
      }
      VectorLayer vectorLayer = (VectorLayer) layer;
      VectorElementEventListener listener = vectorLayer.getVectorElementEventListener();
      if (listener == null) {
        continue;
      }
      Projection projection = vectorLayer.getDataSource().getProjection();
      List<VectorElement> elements = vectorLayer.getDataSource().getAll().toList();
      for (int j = elements.size() - 1; j >= 0; j--) {
        VectorElement element = elements.get(j);
        MapPos hit = element.isVisible() ? hitPos(element, projection, screenPos) : null;
        if (hit != null && listener.onVectorElementClicked(new VectorElementClickInfo(clickType, hit, element))) {
          return;
        }
      }
    }
    MapEventListener listener = mapEventListener;
    if (listener != null) {
      listener.onMapClicked(new MapClickInfo(clickType, clickPos));
    }
  }

  /** The point of the element (in its projection) under screenPos, or null if the click misses it. */
  private MapPos hitPos(VectorElement element, Projection projection, ScreenPos screenPos) {
    float density = getResources().getDisplayMetrics().density;
    Geometry geometry = element.getGeometry();
    if (geometry instanceof PointGeometry) {
      MapPos pos = ((PointGeometry) geometry).getPos();
      ScreenPos at = toScreen(pos, projection);
      float dx = screenPos.getX() - at.getX();
      float dy = screenPos.getY() - at.getY();
      if (element instanceof BalloonPopup) {
        float[] size = balloonSize((BalloonPopup) element, density);
        return (Math.abs(dx) <= size[0] / 2 && dy <= 0 && dy >= -size[1]) ? pos : null;
      }
      float radius = 16 * density;
      if (element instanceof Marker && ((Marker) element).getStyle() != null) {
        radius = Math.max(radius, ((Marker) element).getStyle().getSize() * density);
      } else if (element instanceof Point && ((Point) element).getStyle() != null) {
        radius = Math.max(radius, ((Point) element).getStyle().getSize() * density / 2);
      }
      return (Math.hypot(dx, dy) <= radius) ? pos : null;
    }
    if (geometry instanceof LineGeometry) {
      float halfWidth = Math.max(8 * density, (element instanceof Line && ((Line) element).getStyle() != null)
          ? ((Line) element).getStyle().getWidth() * density / 2 : 0);
      List<MapPos> poses = ((LineGeometry) geometry).getPoses().toList();
      MapPos best = null;
      double bestDistance = halfWidth;
      for (int i = 1; i < poses.size(); i++) {
        ScreenPos a = toScreen(poses.get(i - 1), projection);
        ScreenPos b = toScreen(poses.get(i), projection);
        double vx = b.getX() - a.getX();
        double vy = b.getY() - a.getY();
        double len2 = vx * vx + vy * vy;
        double t = (len2 == 0) ? 0 : Math.max(0, Math.min(1, ((screenPos.getX() - a.getX()) * vx + (screenPos.getY() - a.getY()) * vy) / len2));
        double distance = Math.hypot(screenPos.getX() - (a.getX() + t * vx), screenPos.getY() - (a.getY() + t * vy));
        if (distance <= bestDistance) {
          bestDistance = distance;
          MapPos p = poses.get(i - 1);
          MapPos q = poses.get(i);
          best = new MapPos(p.getX() + t * (q.getX() - p.getX()), p.getY() + t * (q.getY() - p.getY()));
        }
      }
      return best;
    }
    if (geometry instanceof PolygonGeometry) {
      MapPos pos = fromBase(screenToMap(screenPos), projection);
      return ((PolygonGeometry) geometry).contains(pos) ? pos : null;
    }
    return null;
  }

  /** A balloon's width and height in pixels: its images side by side, at least 48 by 32 dp. */
  private static float[] balloonSize(BalloonPopup popup, float density) {
    float width = 0;
    float height = 0;
    if (popup.getStyle() != null) {
      for (Bitmap image : new Bitmap[] {popup.getStyle().getLeftImage(), popup.getStyle().getRightImage()}) {
        if (image != null) {
          width += image.getWidth();
          height = Math.max(height, image.getHeight());
        }
      }
    }
    return new float[] {Math.max(width, 48 * density), Math.max(height, 32 * density)};
  }

  private ScreenPos toScreen(MapPos pos, Projection projection) {
    Projection base = options.getBaseProjection();
    return mapToScreen(projection instanceof EPSG3857 ? pos : base.fromWgs84(projection.toWgs84(pos)));
  }

  private MapPos fromBase(MapPos pos, Projection projection) {
    return (projection instanceof EPSG3857) ? pos : projection.fromWgs84(options.getBaseProjection().toWgs84(pos));
  }
}
