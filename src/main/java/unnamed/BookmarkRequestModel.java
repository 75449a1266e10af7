/*
 * Immutable request body that Gson serializes, each field under the JSON key named in its
 * SerializedName annotation. equals and hashCode cover all seven fields. A mask-driven constructor
 * fills in a default color and hash for callers that leave them out.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class BookmarkRequestModel {
    @SerializedName("id")
    private final long id;
    @SerializedName("title")
    private final String title;
    @SerializedName("color")
    private final int color;
    @SerializedName("pointX")
    private final double pointX;
    @SerializedName("pointY")
    private final double pointY;
    @SerializedName("type")
    private final BookmarkType type;
    /**
     * Serialized as pointHashedId and printed as hashId, so neither matches the field name;
     * changing the annotation changes the JSON key that is read and written.
     */
    @SerializedName("pointHashedId")
    private final String pointHashId;

    /**
     * Defaulting constructor. Bit 4 of mask sets color to 0 and bit 64 sets pointHashId to null. All
     * other fields are always taken from the arguments. Example: mask 68 gives color 0 and a null
     * hash.
     */
    public BookmarkRequestModel(long id, String title, int color, double pointX, double pointY, BookmarkType bookmarkType, String pointHashId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, title, (mask & 4) != 0 ? 0 : color, pointX, pointY, bookmarkType, (mask & 64) != 0 ? null : pointHashId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookmarkRequestModel)) {
            return false;
        }
        BookmarkRequestModel bookmarkRequestModel = (BookmarkRequestModel) obj;
        if (this.id != bookmarkRequestModel.id) {
            return false;
        }
        // Intrinsics.areEqual lets either title be null without throwing.
        if (!Intrinsics.areEqual(this.title, bookmarkRequestModel.title)) {
            return false;
        }
        if (this.color != bookmarkRequestModel.color) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode below.
        if (Double.compare(this.pointX, bookmarkRequestModel.pointX) != 0) {
            return false;
        }
        if (Double.compare(this.pointY, bookmarkRequestModel.pointY) != 0) {
            return false;
        }
        if (this.type != bookmarkRequestModel.type) {
            return false;
        }
        // A null hash equals only another null hash.
        return Intrinsics.areEqual(this.pointHashId, bookmarkRequestModel.pointHashId);
    }

    @Override
    public int hashCode() {
        // title and type are dereferenced directly, so both must be non-null; only pointHashId
        // gets a null check and hashes to 0 when absent.
        int hashCode = ((((((((((Long.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + Integer.hashCode(this.color)) * 31) + Double.hashCode(this.pointX)) * 31) + Double.hashCode(this.pointY)) * 31) + this.type.hashCode()) * 31;
        String pointHashId = this.pointHashId;
        return hashCode + (pointHashId == null ? 0 : pointHashId.hashCode());
    }

    @Override
    public String toString() {
        long id = this.id;
        String title = this.title;
        int color = this.color;
        double pointX = this.pointX;
        double pointY = this.pointY;
        BookmarkType bookmarkType = this.type;
        String pointHashId = this.pointHashId;
        return "BookmarkRequestModel(id=" + id + ", title=" + title + ", color=" + color + ", pointX=" + pointX + ", pointY=" + pointY + ", type=" + bookmarkType + ", hashId=" + pointHashId + ")";
    }

    /**
     * Primary constructor; stores every argument as given, with no checks.
     */
    public BookmarkRequestModel(long id, String title, int color, double pointX, double pointY, BookmarkType bookmarkType, String pointHashId) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.pointX = pointX;
        this.pointY = pointY;
        this.type = bookmarkType;
        this.pointHashId = pointHashId;
    }
}
