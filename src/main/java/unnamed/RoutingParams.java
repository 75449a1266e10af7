package unnamed;

import java.util.List;

/**
 * The parameters of a routing request sent from a place card: travel mode, start and end points
 * and the titles shown on the routing page. Fields are public and kept as given.
 */
public final class RoutingParams {
    public final LocationState routingType;

    /**
     * Null when the route starts from the user's location.
     */
    public final Coordinate4326 start;

    public final Boolean goCurrentLocation;

    public final Coordinate4326 end;

    /**
     * Stops between start and end; null when there are none.
     */
    public final List<Coordinate4326> waypoints;

    public final boolean isSearch;

    public final int transportTabWorkflow;

    public final String endPlaceTitle;

    public final String startPlaceTitle;

    public final String endShortAddress;

    public final String destinationName;

    public final String uuId;

    /**
     * Whether the request came without a start point.
     */
    public boolean startUnset;

    public RoutingParams(LocationState routingType, Coordinate4326 start, Boolean goCurrentLocation, Coordinate4326 end,
                      List<Coordinate4326> waypoints, boolean isSearch, int transportTabWorkflow, String endPlaceTitle,
                      String startPlaceTitle, String endShortAddress, String destinationName, String uuId) {
        this.routingType = routingType;
        this.start = start;
        this.goCurrentLocation = goCurrentLocation;
        this.end = end;
        this.waypoints = waypoints;
        this.isSearch = isSearch;
        this.transportTabWorkflow = transportTabWorkflow;
        this.endPlaceTitle = endPlaceTitle;
        this.startPlaceTitle = startPlaceTitle;
        this.endShortAddress = endShortAddress;
        this.destinationName = destinationName;
        this.uuId = uuId;
    }

    public void setStartUnset(boolean startUnset) {
        this.startUnset = startUnset;
    }
}
