/*
 * Draws a route hint arrow on a map layer as a line plus a rotated marker, both built from one
 * HintArrowInfo and kept in a local vector data source. show builds the elements without holding
 * the lock, then under the lock removes the previous arrow and adds the new one. hide removes the
 * arrow and update runs hide then show. dispose removes the arrow and sets a flag, after which
 * show and hide leave the map unchanged.
 */
package unnamed;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.BelrotroLineStyle;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.BelrotroLine;
import com.rallevia.vectorelements.VectorElementVector;
import org.zenvevex.belrotro.core.common.mapmanager.HintArrowMapManager;
import kotlin.Unit;
import timber.log.Timber;

public final class CartoHintArrowMapManager implements HintArrowMapManager {

  /**
   * Read and written only while holding this object's monitor, together with arrowElements.
   */
  public boolean disposed;
  public final LocalVectorDataSource dataSource;
  public final LineStyleFactory lineStyleFactory;
  /**
   * The elements currently on the map, or null before the first successful show.
   */
  public VectorElementVector arrowElements;
  public final MarkerStyleFactory markerStyleFactory;

  public CartoHintArrowMapManager(
      final LocalVectorDataSource dataSource,
      final LineStyleFactory lineStyleFactory,
      final MarkerStyleFactory markerStyleFactory) {
    super();
    this.dataSource = dataSource;
    this.lineStyleFactory = lineStyleFactory;
    this.markerStyleFactory = markerStyleFactory;
  }

  @Override
  public void dispose() {
    synchronized (this) {
      disposed = true;
      clearElements();
      Unit unit = Unit.INSTANCE;
    }
  }

  /**
   * Flips the sign of the bearing to get the marker rotation. Example: bearing 90 gives rotation
   * -90.
   */
  public final float negate(float value) {
    return -value;
  }

  public final BelrotroLine createLine(HintArrowInfo hintArrowInfo) {
    MapPosVector mapPosVector = PositionUtils.toMapPosVector(hintArrowInfo.getCoordinates());
    // The route line width goes both to the style factory and to the line itself.
    BelrotroLineStyle lineStyle = lineStyleFactory.createLineStyle(hintArrowInfo.getRouteLineWidth());
    BelrotroLine line = new BelrotroLine(mapPosVector, lineStyle);
    line.setWidth(hintArrowInfo.getRouteLineWidth());
    return line;
  }

  public final Marker createMarker(HintArrowInfo hintArrowInfo) {
    MapPos mapPos = PositionUtils.toMapPos(hintArrowInfo.getMarkerCoordinate());
    MarkerStyle markerStyle = markerStyleFactory.createMarkerStyle(hintArrowInfo.getMarkerSize());
    Marker marker = new Marker(mapPos, markerStyle);
    marker.setRotation(negate(hintArrowInfo.getMarkerBearing()));
    return marker;
  }

  /**
   * Every caller holds this object's monitor. The vector is emptied but kept, so a later call
   * removes nothing twice.
   */
  public final void clearElements() {
    VectorElementVector it = arrowElements;
    if (it != null) {
      LocalVectorDataSource dataSource = this.dataSource;
      if (dataSource != null) {
        dataSource.removeAll(it);
      } else {
        Timber.e("CartoHintArrowMapManager null datasource");
      }

      it.clear();
    }
  }

  @Override
  public void update(HintArrowInfo hintArrowInfo) {
    // hide and show each take the lock separately, so another thread's call can run between them.
    hide();
    show(hintArrowInfo);
  }

  @Override
  public void show(HintArrowInfo hintArrowInfo) {
    // Elements are built before taking the lock. If the manager turns out to be disposed, they are
    // dropped without being added.
    VectorElementVector v = new VectorElementVector();
    v.add(createLine(hintArrowInfo));
    v.add(createMarker(hintArrowInfo));

    synchronized (this) {
      if (disposed) {
        return;
      }

      clearElements();

      LocalVectorDataSource mapView = this.dataSource;
      if (mapView != null) {
        MapElementsHelper.INSTANCE.addElements(mapView, v);
        arrowElements = v;
      } else {
        Timber.e("CartoHintArrowMapManager null datasource");
      }

      Unit unit = Unit.INSTANCE;
    }
  }

  @Override
  public void hide() {
    synchronized (this) {
      if (!disposed) {

        clearElements();

        Unit unit = Unit.INSTANCE;
      }
    }
  }
}
