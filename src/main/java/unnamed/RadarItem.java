/*
 * Immutable value for one radar entry: id, distance text and unit, name, optional icon URL and
 * no-image string, alert type and a coordinate stored as nonSnappedCoordinate4326. equals compares
 * all eight fields, and hashCode folds them in that same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RadarItem {
    public final AlertType alertType;
    /**
     * Distance and its unit are Strings, so equality is textual: "1.0" and "1" make two different
     * items.
     */
    public final String distance;
    public final String distanceUnit;
    public final String iconUrl;
    public final long id;
    public final String name;
    public final String noImage;
    public final Coordinate4326 nonSnappedCoordinate4326;

    /**
     * Values are stored as given; nothing here checks for null, so nullability is enforced only by
     * what hashCode dereferences.
     */
    public RadarItem(long id, String distance, String distanceUnit, String name, String iconUrl, String noImage, AlertType alertType, Coordinate4326 coordinate4326) {
        this.id = id;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
        this.name = name;
        this.iconUrl = iconUrl;
        this.noImage = noImage;
        this.alertType = alertType;
        this.nonSnappedCoordinate4326 = coordinate4326;
    }

    public final AlertType getAlertType() {
        return this.alertType;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getDistanceUnit() {
        return this.distanceUnit;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNoImage() {
        return this.noImage;
    }

    public final Coordinate4326 getNonSnappedCoordinate4326() {
        return this.nonSnappedCoordinate4326;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadarItem)) {
            return false;
        }
        RadarItem radarItem = (RadarItem) other;
        // The id is compared first as a primitive before the null-safe checks on the object
        // fields.
        if (this.id != radarItem.id || !Intrinsics.areEqual(this.distance, radarItem.distance) || !Intrinsics.areEqual(this.distanceUnit, radarItem.distanceUnit) || !Intrinsics.areEqual(this.name, radarItem.name) || !Intrinsics.areEqual(this.iconUrl, radarItem.iconUrl) || !Intrinsics.areEqual(this.noImage, radarItem.noImage) || !Intrinsics.areEqual(this.alertType, radarItem.alertType) || !Intrinsics.areEqual(this.nonSnappedCoordinate4326, radarItem.nonSnappedCoordinate4326)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // distance, distanceUnit, name, alertType and the coordinate are dereferenced directly and
        // must be non-null for hashing; iconUrl and noImage may be null and then contribute 0.
        int hashCode = (((((Long.hashCode(this.id) * 31) + this.distance.hashCode()) * 31) + this.distanceUnit.hashCode()) * 31 + this.name.hashCode()) * 31;
        String iconUrl = this.iconUrl;
        int hashCode2 = (hashCode + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String noImage = this.noImage;
        return ((((hashCode2 + (noImage != null ? noImage.hashCode() : 0)) * 31) + this.alertType.hashCode()) * 31) + this.nonSnappedCoordinate4326.hashCode();
    }

    @Override
    public String toString() {
        long id = this.id;
        String distance = this.distance;
        String distanceUnit = this.distanceUnit;
        String name = this.name;
        String iconUrl = this.iconUrl;
        String noImage = this.noImage;
        AlertType alertType = this.alertType;
        Coordinate4326 coordinate4326 = this.nonSnappedCoordinate4326;
        // Prints all eight fields in declaration order of the constructor, with nulls shown as
        // null.
        return "RadarItem(id=" + id + ", distance=" + distance + ", distanceUnit=" + distanceUnit + ", name=" + name + ", iconUrl=" + iconUrl
                + ", noImage=" + noImage + ", alertType=" + alertType + ", nonSnappedCoordinate4326=" + coordinate4326 + ")";
    }
}
