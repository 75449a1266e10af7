package org.zenvevex.belrotro.utils;

import com.rallevia.core.MapPos;
import com.vividsolutions.jts.geom.Coordinate;

import org.belrotro.utils.GeneralConfig;
import org.zenvevex.belrotro.request.proto.SearchProto;

/**
 * Converts between the map's base projection (EPSG:3857) and the WGS84 points the search service
 * takes and answers with.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * The WGS84 coordinate (x longitude, y latitude) of a map position; null for null.
     */
    public static Coordinate get4326Coordinate(MapPos pos) {
        if (pos == null)
            return null;
        MapPos wgs84 = GeneralConfig.getBaseProjection().toWgs84(pos);
        return new Coordinate(wgs84.getX(), wgs84.getY());
    }

    public static MapPos get3857Position(SearchProto.Point point) {
        return GeneralConfig.getBaseProjection().fromWgs84(new MapPos(point.getLon(), point.getLat()));
    }
}
