/*
 * Immutable value for a saved map location: a numeric id, a position, a title, a type and an
 * optional hash id. equals and hashCode cover all five fields, so two bookmarks with the same id
 * but different titles are unequal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.rallevia.core.MapPos;

public final class MapBookmark {
    public final long id;
    public final MapPos coordinate;
    public final String title;
    public final String type;
    public final String hashId;

    public MapBookmark(long id, MapPos coordinate, String title, String type, String hashId) {
        this.id = id;
        this.coordinate = coordinate;
        this.title = title;
        this.type = type;
        this.hashId = hashId;
    }

    public final long getId() {
        return this.id;
    }

    public final MapPos getCoordinate() {
        return this.coordinate;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getHashId() {
        return this.hashId;
    }

    public String toString() {
        return "MapBookmark(id=" + this.id + ", coordinate=" + this.coordinate + ", title=" + this.title + ", type=" + this.type + ", hashId=" + this.hashId + ")";
    }

    public int hashCode() {
        // coordinate, title and type are hashed without null checks, so they must be non-null
        // here; only hashId may be null, and then it adds 0.
        int result = ((((((Long.hashCode(this.id) * 31) + this.coordinate.hashCode()) * 31) + this.title.hashCode()) * 31) + this.type.hashCode()) * 31;
        String hashId = this.hashId;
        return result + (hashId == null ? 0 : hashId.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapBookmark)) {
            return false;
        }
        MapBookmark mapBookmark = (MapBookmark) other;
        // The cheap primitive id comparison runs first, so bookmarks with different ids are
        // rejected before any object comparison.
        if (this.id != mapBookmark.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coordinate, mapBookmark.coordinate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, mapBookmark.title)) {
            return false;
        }
        // hashId goes through areEqual, so two null hash ids count as equal.
        if (Intrinsics.areEqual(this.type, mapBookmark.type)) {
            return Intrinsics.areEqual(this.hashId, mapBookmark.hashId);
        }
        return false;
    }
}
