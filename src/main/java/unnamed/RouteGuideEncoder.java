package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.utils.PolylineEncoding;

/**
 * Encodes a route guide (the points a route must follow) as an encoded polyline, the form the
 * routing server reads in a request's "routeGuide".
 */
public final class RouteGuideEncoder {

    public String encode(List<LatLng> points) {
        List<PolylineEncoding.LatLng> locations = new ArrayList<>(points.size());
        for (LatLng point : points) {
            locations.add(new PolylineEncoding.LatLng(point.latitude, point.longitude));
        }
        return PolylineEncoding.encode(locations);
    }
}
