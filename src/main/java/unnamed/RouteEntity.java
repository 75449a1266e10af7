/*
 * Holds one route's ten properties in final fields, each with a getter, and defines toString,
 * equals and hashCode over all ten in declaration order. equals uses Intrinsics.areEqual for the
 * reference fields, so two nulls count as equal, and Double.compare for duration. hashCode
 * requires balloonText, distanceDescription and legEntities to be non-null, and only
 * closeRoadEntity may be null there.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RouteEntity {
    public final boolean isOptimal;
    public final String balloonText;
    public final String distanceDescription;
    public final boolean wayInTraffic;
    public final boolean wayInAirPollution;
    public final List<LegEntity> legEntities;
    public final double duration;
    public final boolean hasToll;
    public final int tollCost;
    public final ClosedRoads closeRoadEntity;

    /**
     * Values are stored exactly as passed, with no checks; legEntities keeps the very list
     * reference the caller supplied.
     */
    public RouteEntity(boolean isOptimal, String balloonText, String distanceDescription, boolean wayInTraffic, boolean wayInAirPollution, List<LegEntity> legEntities, double duration, boolean hasToll, int tollCost, ClosedRoads closeRoadEntity) {
        this.isOptimal = isOptimal;
        this.balloonText = balloonText;
        this.distanceDescription = distanceDescription;
        this.wayInTraffic = wayInTraffic;
        this.wayInAirPollution = wayInAirPollution;
        this.legEntities = legEntities;
        this.duration = duration;
        this.hasToll = hasToll;
        this.tollCost = tollCost;
        this.closeRoadEntity = closeRoadEntity;
    }

    /**
     * The getter takes the field's own name rather than a get prefix.
     */
    public final boolean isOptimal() {
        return this.isOptimal;
    }

    public final String getBalloonText() {
        return this.balloonText;
    }

    public final String getDistanceDescription() {
        return this.distanceDescription;
    }

    public final boolean getWayInTraffic() {
        return this.wayInTraffic;
    }

    public final boolean getWayInAirPollution() {
        return this.wayInAirPollution;
    }

    public final List<LegEntity> getLegEntities() {
        return this.legEntities;
    }

    public final double getDuration() {
        return this.duration;
    }

    public final boolean getHasToll() {
        return this.hasToll;
    }

    public final int getTollCost() {
        return this.tollCost;
    }

    public final ClosedRoads getCloseRoadEntity() {
        return this.closeRoadEntity;
    }

    public String toString() {
        // Lists every field in declaration order, using each value's own string form.
        return "RouteEntity(isOptimal=" + this.isOptimal + ", balloonText=" + this.balloonText + ", distanceDescription=" + this.distanceDescription + ", wayInTraffic=" + this.wayInTraffic + ", wayInAirPollution=" + this.wayInAirPollution + ", legEntities=" + this.legEntities + ", duration=" + this.duration + ", hasToll=" + this.hasToll + ", tollCost=" + this.tollCost + ", closeRoadEntity=" + this.closeRoadEntity + ")";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteEntity)) {
            return false;
        }
        RouteEntity routeEntity = (RouteEntity) o;
        // Fields are compared in the same order that hashCode folds them, and the method returns
        // false at the first mismatch.
        if (this.isOptimal != routeEntity.isOptimal) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balloonText, routeEntity.balloonText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distanceDescription, routeEntity.distanceDescription)) {
            return false;
        }
        if (this.wayInTraffic != routeEntity.wayInTraffic) {
            return false;
        }
        if (this.wayInAirPollution != routeEntity.wayInAirPollution) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legEntities, routeEntity.legEntities)) {
            return false;
        }
        // Double.compare is used instead of != so that two NaN durations compare equal and 0.0
        // differs from -0.0; this matches Double.hashCode.
        if (Double.compare(this.duration, routeEntity.duration) != 0) {
            return false;
        }
        if (this.hasToll != routeEntity.hasToll) {
            return false;
        }
        if (this.tollCost != routeEntity.tollCost) {
            return false;
        }
        // closeRoadEntity may be null; areEqual counts two nulls as equal.
        return Intrinsics.areEqual(this.closeRoadEntity, routeEntity.closeRoadEntity);
    }

    public int hashCode() {
        // Folds the fields as h = h * 31 + fieldHash. Boolean.hashCode gives 1231 for true and
        // 1237 for false, so isOptimal = true starts the fold at 1231 * 31 = 38161 before
        // balloonText is added.
        int hashCode = ((((((((((((Boolean.hashCode(this.isOptimal) * 31) + this.balloonText.hashCode()) * 31) + this.distanceDescription.hashCode()) * 31) + Boolean.hashCode(this.wayInTraffic)) * 31) + Boolean.hashCode(this.wayInAirPollution)) * 31) + this.legEntities.hashCode()) * 31) + Double.hashCode(this.duration)) * 31;
        boolean toll = this.hasToll;
        // The fold continues with hasToll; tollCost is added next as its plain int value.
        int result = (hashCode + Boolean.hashCode(toll)) * 31;
        int cost = this.tollCost;
        // A null closeRoadEntity contributes 0, so a route without closed roads still hashes
        // without a null check failing.
        return (result + cost) * 31 + (this.closeRoadEntity == null ? 0 : this.closeRoadEntity.hashCode());
    }
}
