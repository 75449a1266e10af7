package org.zenvevex.belrotro.utils;

import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import com.rallevia.ui.MapView;
import com.vividsolutions.jts.geom.Coordinate;

import org.belrotro.utils.GeneralConfig;
import org.zenvevex.belrotro.request.proto.SearchProto;
import org.zenvevex.belrotro.searchModule.data.source.network.model.request.SearchRequest;
import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.ui.contribute.pvc.model.BoundOffset;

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

    /**
     * The corners, in map positions (EPSG:3857), of the map view's part that the offsets leave
     * visible: from the top offset down to the bottom one (the view's bottom when that is no lower).
     */
    public static BoundModel getMapBound(MapView mapView, BoundOffset offset) {
        float top = offset.getTop();
        float bottom = offset.getBottom() > top ? offset.getBottom() : mapView.getHeight();
        float left = offset.getLeft();
        float right = mapView.getWidth();
        return new BoundModel(corner(mapView, left, top), corner(mapView, left, bottom),
                corner(mapView, right, top), corner(mapView, right, bottom));
    }

    private static SearchRequest.Coordinate corner(MapView mapView, float x, float y) {
        MapPos pos = mapView.screenToMap(new ScreenPos(x, y));
        return new SearchRequest.Coordinate(pos.getX(), pos.getY());
    }
}
