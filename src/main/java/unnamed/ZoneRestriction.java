package unnamed;

import java.util.Objects;

/**
 * A traffic limit zone of the offline router (e.g. the traffic or odd-even zone): its type and its
 * area as WKT. Offline map packages bring their zones, which are merged into one zones.json.
 */
public class ZoneRestriction {
    public String type;
    public String geometryWkt;

    public String getType() {
        return type;
    }

    public String getGeometryWkt() {
        return geometryWkt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ZoneRestriction)) return false;
        ZoneRestriction zone = (ZoneRestriction) other;
        return Objects.equals(type, zone.type) && Objects.equals(geometryWkt, zone.geometryWkt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, geometryWkt);
    }
}
