/*
 * Holds one saved bookmark: a numeric id, an optional title, an x/y coordinate pair, a
 * BookmarkType, an optional hashId and a last-update Date. Every field is fixed at construction
 * except updatedAt, which setUpdatedAt can change later. equals, hashCode and toString each cover
 * all seven fields, so two entities that differ only in update time are unequal.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkEntity {
    public final long id;
    public final String title;
    public final double x;
    public final double y;
    public final BookmarkType type;
    public final String hashId;
    /**
     * The only non-final field; changing it after the entity is stored in a hash-based collection
     * changes its hashCode.
     */
    public Date updatedAt;

    public BookmarkEntity(long id, String title, double x, double y, BookmarkType type, String hashId, Date updatedAt) {
        this.id = id;
        this.title = title;
        this.x = x;
        this.y = y;
        this.type = type;
        this.hashId = hashId;
        this.updatedAt = updatedAt;
    }

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public final BookmarkType getType() {
        return type;
    }

    public final String getHashId() {
        return hashId;
    }

    public final Date getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookmarkEntity)) return false;

        final BookmarkEntity other = (BookmarkEntity) o;

        if (id != other.id) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        // Double.compare is used rather than ==, so two NaN coordinates count as equal and 0.0
        // differs from -0.0, which matches Double.hashCode below.
        if (Double.compare(x, other.x) != 0) return false;
        if (Double.compare(y, other.y) != 0) return false;
        // type is compared by reference, which is enough for enum constants.
        if (type != other.type) return false;
        if (!Intrinsics.areEqual(hashId, other.hashId)) return false;
        if (!Intrinsics.areEqual(updatedAt, other.updatedAt)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals checks, in the same order, with the usual 31
        // multiplier, so equal entities hash alike; title and hashId add 0 when null.
        int result = Long.hashCode(id);
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + Double.hashCode(x);
        result = 31 * result + Double.hashCode(y);
        result = 31 * result + type.hashCode();
        result = 31 * result + (hashId != null ? hashId.hashCode() : 0);
        result = 31 * result + updatedAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookmarkEntity(" +
                "id=" + id + ", " +
                "title=" + title + ", " +
                "x=" + x + ", " +
                "y=" + y + ", " +
                "type=" + type + ", " +
                "hashId=" + hashId + ", " +
                "updatedAt=" + updatedAt +
                ")";
    }
}
