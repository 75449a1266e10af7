/*
 * Immutable pair of optional zone infos, one for traffic and one for air pollution, with null-safe
 * equality and hashing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RouteZoneItems {
    public final LimitZoneInfo trafficZone;
    public final LimitZoneInfo airPollutionZone;

    public final LimitZoneInfo getAirPollutionZone() {
        return this.airPollutionZone;
    }

    public final LimitZoneInfo getTrafficZone() {
        return this.trafficZone;
    }

    public RouteZoneItems(LimitZoneInfo trafficZone, LimitZoneInfo airPollutionZone) {
        this.trafficZone = trafficZone;
        this.airPollutionZone = airPollutionZone;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;

        if (!(that instanceof RouteZoneItems)) return false;

        RouteZoneItems other = (RouteZoneItems) that;

        // Either field may be null, and two instances whose zones are both null are equal.
        if (!Intrinsics.areEqual(this.trafficZone, other.trafficZone)) return false;
        if (!Intrinsics.areEqual(this.airPollutionZone, other.airPollutionZone)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null zone counts as 0. With a traffic hash of 7 and no air-pollution zone, the result
        // is 7 * 31 = 217; with both zones null it is 0.
        var result = 0;
        var zone = this.trafficZone;
        result = zone != null ? zone.hashCode() : 0;
        result *= 31;
        zone = this.airPollutionZone;
        result += zone != null ? zone.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        LimitZoneInfo zoneInfo = this.trafficZone;
        LimitZoneInfo airZoneInfo = this.airPollutionZone;
        // The printed label is RouteSettingZoneItems rather than the class name, which matters
        // when searching logs.
        return "RouteSettingZoneItems(trafficZone=" + zoneInfo + ", " +
                "airPollutionZone=" + airZoneInfo + ")";
    }
}
