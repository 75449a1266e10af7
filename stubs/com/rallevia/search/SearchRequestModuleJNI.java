// Stand-in for the map SDK's native renderer: the search request's native side, kept on the JVM.
package com.rallevia.search;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.projections.EPSG3857;
import com.rallevia.projections.Projection;
import com.rallevia.shadows.NativeHeap;

import java.util.List;

/**
 * Keeps each SearchRequest's fields under its pointer, and decides which geometries a request
 * matches: those within the search radius (meters) of the request geometry. The stand-in cannot
 * evaluate filter expressions or regex filters, so a search with one fails.
 */
public class SearchRequestModuleJNI {
  static final class Data {
    volatile String filterExpression = "";
    volatile String regexFilter = "";
    volatile Geometry geometry;
    volatile Projection projection;
    volatile float searchRadius;
  }

  private static Data data(long ptr) {
    return NativeHeap.get(ptr);
  }

  public static long new_SearchRequest() {
    return NativeHeap.hold(new Data());
  }

  public static void delete_SearchRequest(long ptr) {
    NativeHeap.free(ptr);
  }

  public static String SearchRequest_getFilterExpression(long ptr, SearchRequest self) {
    return data(ptr).filterExpression;
  }

  public static void SearchRequest_setFilterExpression(long ptr, SearchRequest self, String filter) {
    data(ptr).filterExpression = (filter == null) ? "" : filter;
  }

  public static String SearchRequest_getRegexFilter(long ptr, SearchRequest self) {
    return data(ptr).regexFilter;
  }

  public static void SearchRequest_setRegexFilter(long ptr, SearchRequest self, String regex) {
    data(ptr).regexFilter = (regex == null) ? "" : regex;
  }

  public static long SearchRequest_getGeometry(long ptr, SearchRequest self) {
    return NativeHeap.hold(data(ptr).geometry);
  }

  public static void SearchRequest_setGeometry(long ptr, SearchRequest self, long geometryPtr, Geometry geometry) {
    data(ptr).geometry = NativeHeap.get(geometryPtr);
  }

  public static long SearchRequest_getProjection(long ptr, SearchRequest self) {
    return NativeHeap.hold(data(ptr).projection);
  }

  public static void SearchRequest_setProjection(long ptr, SearchRequest self, long projectionPtr, Projection projection) {
    data(ptr).projection = NativeHeap.get(projectionPtr);
  }

  public static float SearchRequest_getSearchRadius(long ptr, SearchRequest self) {
    return data(ptr).searchRadius;
  }

  public static void SearchRequest_setSearchRadius(long ptr, SearchRequest self, float radius) {
    data(ptr).searchRadius = radius;
  }

  public static String SearchRequest_toString(long ptr, SearchRequest self) {
    Data data = data(ptr);
    return "SearchRequest [geometry=" + data.geometry + ", radius=" + data.searchRadius
        + ", filter=" + data.filterExpression + ", regex=" + data.regexFilter + "]";
  }

  public static long SearchRequest_swigGetRawPtr(long ptr, SearchRequest self) {
    return System.identityHashCode(data(ptr));
  }

  /**
   * Whether a geometry in the given projection lies within the request's radius of its geometry.
   * Distances are measured in web mercator meters, scaled to the ground at the request's latitude.
   */
  static boolean matches(SearchRequest request, Geometry geometry, Projection projection) {
    Data data = data(SearchRequest.getCPtr(request));
    if (!data.filterExpression.isEmpty() || !data.regexFilter.isEmpty()) {
      throw new UnsupportedOperationException("The map SDK stand-in cannot evaluate search filters");
    }
    if (data.geometry == null) {
      return true;
    }
    EPSG3857 mercator = new EPSG3857();
    Projection requestProjection = (data.projection == null) ? projection : data.projection;
    MapPos center = mercator.fromWgs84(requestProjection.toWgs84(data.geometry.getCenterPos()));
    double scale = 1 / Math.cosh(center.getY() / EPSG3857.EARTH_RADIUS);
    List<MapPos> poses;
    if (geometry instanceof PointGeometry) {
      poses = List.of(((PointGeometry) geometry).getPos());
    } else if (geometry instanceof LineGeometry) {
      poses = ((LineGeometry) geometry).getPoses().toList();
    } else if (geometry instanceof PolygonGeometry) {
      if (((PolygonGeometry) geometry).contains(projection.fromWgs84(requestProjection.toWgs84(data.geometry.getCenterPos())))) {
        return true;
      }
      poses = ((PolygonGeometry) geometry).getPoses().toList();
    } else {
      poses = List.of(geometry.getCenterPos());
    }
    double best = Double.POSITIVE_INFINITY;
    MapPos previous = null;
    for (MapPos pos : poses) {
      MapPos p = mercator.fromWgs84(projection.toWgs84(pos));
      best = Math.min(best, (previous == null) ? Math.hypot(p.getX() - center.getX(), p.getY() - center.getY())
          : segmentDistance(center, previous, p));
      previous = p;
    }
    return best * scale <= data.searchRadius;
  }

  private static double segmentDistance(MapPos p, MapPos a, MapPos b) {
    double dx = b.getX() - a.getX();
    double dy = b.getY() - a.getY();
    double len2 = dx * dx + dy * dy;
    double t = (len2 == 0) ? 0 : Math.max(0, Math.min(1, ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2));
    return Math.hypot(p.getX() - (a.getX() + t * dx), p.getY() - (a.getY() + t * dy));
  }
}
