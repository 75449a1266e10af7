/*
 * Route data holder. A header and four route points are fixed at construction, and id, address,
 * description, summary, steps and alerts are set through setters. getSteps never returns null, and
 * getSummary falls back to a localized string when no summary is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RouteSummary {

    public final RouteHeader header;
    public final RoutePoint2 origin;
    public final RoutePoint2 via;
    public final RoutePoint2 destination;
    public final RoutePoint2 footer;

    /**
     * The parameters run origin, destination, via, unlike the field order, so swapped arguments
     * silently swap destination and via.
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

    public String address;
    public String description;
    public String routeId;
    public List<RouteStep> steps;
    public String summary;
    public List<RouteAlert> alerts;

    public String getRouteId() {
        return this.routeId;
    }

    public String getAddress() {
        return this.address;
    }

    public List<RouteStep> getSteps() {
        // The empty list is created fresh on each call and is not stored, so adding to it leaves
        // this object's steps unchanged.
        return this.steps != null ? this.steps : new ArrayList<RouteStep>();
    }

    public String getDescription() {
        return this.description;
    }

    public List<RouteAlert> getAlerts() {
        // Unlike getSteps, this returns null when no alerts were set.
        return this.alerts;
    }

    public String getRouteKey() {
        // Returns the same value as getRouteId.
        return this.routeId;
    }

    public String getSummary() {
        // When summary is null, AppContextHolder.context must be set, because getString is called
        // on it.
        return this.summary == null ? AppContextHolder.context.getString(RouteStrings.no_summary) : this.summary;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSteps(List<RouteStep> steps) {
        this.steps = steps;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAlerts(List<RouteAlert> alerts) {
        this.alerts = alerts;
    }
}
