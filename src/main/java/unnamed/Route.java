/*
 * Immutable value for one route option. It holds whether the route is optimal, its balloon and
 * distance texts, duration, traffic and air-pollution flags, toll flag and cost, a closed road
 * that may be null, and its list of legs. equals, hashCode and toString cover all ten fields in
 * declaration order, so two routes built from equal values compare equal, hash alike and print the
 * same.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.belrotro.routing.model.CloseRoad;

public final class Route {
    public final boolean isOptimal;
    public final String balloonText;
    public final String distanceDescription;
    public final boolean wayInTraffic;
    public final boolean wayInAirPollution;
    public final double duration;
    public final boolean hasToll;
    public final int tollCost;
    /**
     * May be null; hashCode uses 0 for it and equals compares it null-aware.
     */
    public final CloseRoad closeRoad;
    /**
     * The list passed to the constructor is stored as is, so later changes to it by the caller
     * show in equals, hashCode and toString.
     */
    public final List<RouteLeg> legEntities;

    public Route(boolean isOptimal, String balloonText, String distanceDescription, boolean wayInTraffic,
            boolean wayInAirPollution, double duration, boolean hasToll, int tollCost, CloseRoad closeRoad,
            List<RouteLeg> legEntities) {
        this.isOptimal = isOptimal;
        this.balloonText = balloonText;
        this.distanceDescription = distanceDescription;
        this.wayInTraffic = wayInTraffic;
        this.wayInAirPollution = wayInAirPollution;
        this.duration = duration;
        this.hasToll = hasToll;
        this.tollCost = tollCost;
        this.closeRoad = closeRoad;
        this.legEntities = legEntities;
    }

    public final String getBalloonText() {
        return this.balloonText;
    }

    public final CloseRoad getCloseRoad() {
        return this.closeRoad;
    }

    public final String getDistanceDescription() {
        return this.distanceDescription;
    }

    public final double getDuration() {
        return this.duration;
    }

    public final boolean hasToll() {
        return this.hasToll;
    }

    public final List<RouteLeg> getLegEntities() {
        return this.legEntities;
    }

    public final int getTollCost() {
        return this.tollCost;
    }

    public final boolean isWayInAirPollution() {
        return this.wayInAirPollution;
    }

    public final boolean isWayInTraffic() {
        return this.wayInTraffic;
    }

    public final boolean isOptimal() {
        return this.isOptimal;
    }

    /**
     * Intrinsics.areEqual is a null-aware equals. duration uses Double.compare, so NaN equals NaN,
     * while 0.0 and -0.0 differ, matching Double.hashCode.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Route)) {
                return false;
            }
            Route route = (Route) obj;
            if (this.isOptimal != route.isOptimal || !Intrinsics.areEqual(this.balloonText, route.balloonText)
                    || !Intrinsics.areEqual(this.distanceDescription, route.distanceDescription)
                    || this.wayInTraffic != route.wayInTraffic || this.wayInAirPollution != route.wayInAirPollution
                    || Double.compare(this.duration, route.duration) != 0 || this.hasToll != route.hasToll
                    || this.tollCost != route.tollCost || !Intrinsics.areEqual(this.closeRoad, route.closeRoad)
                    || !Intrinsics.areEqual(this.legEntities, route.legEntities)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying the running value by 31 before
     * each new field. For example, the first three fields give ((h(isOptimal) * 31 +
     * h(balloonText)) * 31 + h(distanceDescription)) * 31, and h(wayInTraffic) is then added to
     * that.
     */
    public int hashCode() {
        int result = Boolean.hashCode(this.isOptimal);
        int result2 = ((((result * 31) + this.balloonText.hashCode()) * 31) + this.distanceDescription.hashCode()) * 31;
        int result3 = Boolean.hashCode(this.wayInTraffic);
        int result4 = Boolean.hashCode(this.wayInAirPollution);
        int result5 = ((((result2 + result3) * 31) + result4) * 31) + Double.hashCode(this.duration);
        int result6 = Boolean.hashCode(this.hasToll);
        // An int hashes to itself, so tollCost is added directly.
        int result7 = (((((result5 * 31) + result6) * 31) + this.tollCost) * 31);
        int closeRoadHash = this.closeRoad != null ? this.closeRoad.hashCode() : 0;
        return ((result7 + closeRoadHash) * 31) + this.legEntities.hashCode();
    }

    /**
     * Prints every field as name=value in declaration order inside "Route(...)". Null closeRoad
     * prints as null.
     */
    public String toString() {
        boolean optimal = this.isOptimal;
        String balloon = this.balloonText;
        String distance = this.distanceDescription;
        boolean inTraffic = this.wayInTraffic;
        boolean inAirPollution = this.wayInAirPollution;
        double routeDuration = this.duration;
        boolean toll = this.hasToll;
        int cost = this.tollCost;
        CloseRoad road = this.closeRoad;
        List<RouteLeg> legs = this.legEntities;
        return "Route(isOptimal=" + optimal + ", balloonText=" + balloon + ", distanceDescription=" + distance + ", wayInTraffic=" + inTraffic + ", wayInAirPollution=" + inAirPollution + ", duration=" + routeDuration + ", hasToll=" + toll + ", tollCost=" + cost + ", closeRoad=" + road + ", legEntities=" + legs + ")";
    }
}
