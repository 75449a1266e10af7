/*
 * Converts route records between the stored RouteDataEntity and RouteData, translating the
 * position between projected x/y doubles on one side and a Coordinate4326 on the other through the
 * given MapProjection. A missing x or y gives no coordinate, and a missing coordinate stores null
 * for both.
 */
package unnamed;

import com.rallevia.core.MapPos;

public final class CoordinateRouteConverter {
    public static final Coordinate4326 createCoordinate(Double x, Double y, MapProjection mapProjection) {
        if (x == null || y == null) {
            return null;
        }
        return mapProjection.toCoordinate(new MapPos(x.doubleValue(), y.doubleValue()));
    }

    public static final RouteData toRouteData(RouteDataEntity routeData, MapProjection mapProjection) {
        // Values pass by position, and the accessor order differs from toDataModel, so any
        // constructor change must be matched in both methods.
        return new RouteData(routeData.c(), routeData.g(), routeData.h(), routeData.f(), routeData.j(), routeData.i(), routeData.a(), routeData.k(), routeData.e(), routeData.l(), routeData.o(), createCoordinate(routeData.getX(), routeData.getY(), mapProjection), routeData.d(), routeData.b());
    }

    public static final RouteDataEntity toDataModel(RouteData dataModel, MapProjection mapProjection) {
        Coordinate4326 coordinate = dataModel.getCoordinate();
        MapPos point = coordinate == null ? null : mapProjection.toMapPoint(coordinate);
        return new RouteDataEntity(dataModel.c(), dataModel.h(), dataModel.i(), dataModel.g(), dataModel.k(), dataModel.j(), dataModel.a(), dataModel.l(), dataModel.f(), dataModel.m(), dataModel.n(), point == null ? null : Double.valueOf(point.getX()), point == null ? null : Double.valueOf(point.getY()), dataModel.d(), dataModel.b());
    }
}
