/*
 * Converts a route list DTO into an OnlineMarkersPref, mapping each route through RecordMapper in
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListMapper {
    public static final OnlineMarkersPref toMarkersPref(final RouteListDto routeListDto) {
        final List<RouteDto> routes = routeListDto.getRoutes();
        final ArrayList<RouteRecord> transform;
        // A null route list yields a pref holding null, not an empty list.
        if (routes != null) {
            transform = new ArrayList<>(IterableUtils.collectionSizeOrDefault(routes, 10));
            for (RouteDto route : routes) {
                transform.add(RecordMapper.transform(route));
            }
        } else {
            transform = null;
        }
        return new OnlineMarkersPref(transform);
    }
}
