/*
 * Immutable value holding a title, a description and a coordinate, with equality, hashing and text
 * form over all three fields. The no-argument constructor goes through the defaults constructor
 * with mask 7, giving an empty title, a null description and a (0.0, 0.0) coordinate.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceModel {
    public final String title;

    public final String description;

    public final Coordinate4326 coordinate;

    public PlaceModel(String title, String description, Coordinate4326 coordinate) {
        this.title = title;
        this.description = description;
        this.coordinate = coordinate;
    }

    public PlaceModel() {
        this(null, null, null, 7, null);
    }

    /** Bits of {@code mask} select which arguments fall back to their defaults. */
    public PlaceModel(String title, String description, Coordinate4326 coordinate, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so the title becomes empty and the coordinate (0.0,
        // 0.0), while the given description is kept.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? null : description, (mask & 4) != 0 ? new Coordinate4326(0.0d, 0.0d) : coordinate);
    }

    public final Coordinate4326 getCoordinate() {
        return this.coordinate;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceModel)) {
            return false;
        }
        PlaceModel placeModel = (PlaceModel) obj;
        // areEqual treats two nulls as equal, so null fields compare without a
        // NullPointerException.
        if (!Intrinsics.areEqual(this.title, placeModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, placeModel.description)) {
            return false;
        }
        return Intrinsics.areEqual(this.coordinate, placeModel.coordinate);
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int iHashCode = (title == null ? 0 : title.hashCode()) * 31;
        String description = this.description;
        // Combines the hashes as (title * 31 + description) * 31 + coordinate, using 0 for a null
        // title or description; the coordinate must be non-null here.
        return ((iHashCode + (description != null ? description.hashCode() : 0)) * 31) + this.coordinate.hashCode();
    }

    @Override
    public String toString() {
        return "PlaceModel(title=" + this.title + ", description=" + this.description + ", coordinate=" + this.coordinate + ')';
    }
}
