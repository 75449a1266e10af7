package unnamed;

public class RouteSummary {

    public final RouteHeader header;
    public final RoutePoint2 origin;
    public final RoutePoint2 via;
    public final RoutePoint2 destination;
    public final RoutePoint2 footer;

    /**
     * The argument order is origin, destination, via, footer, unlike the field order. All four
     * have the same type, so swapped arguments still compile.
     */
    public RouteSummary(RouteHeader header, RoutePoint2 origin, RoutePoint2 destination,
                        RoutePoint2 via, RoutePoint2 footer) {
        this.header = header;
        this.destination = destination;
        this.origin = origin;
        this.via = via;
        this.footer = footer;
    }

    public RouteHeader getHeader() {
        return header;
    }

    public RoutePoint2 getOrigin() {
        return origin;
    }

    public RoutePoint2 getVia() {
        return via;
    }

    public RoutePoint2 getDestination() {
        return destination;
    }

    public RoutePoint2 getFooter() {
        return footer;
    }
}
