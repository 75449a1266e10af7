package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

/**
 * The uij names are the serialized keys. pointHashId is written under "pointHashedId".
 */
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
    @SerializedName("pointHashedId")
    private final String pointHashId;

    /**
     * Defaulting constructor. Bit 4 of i2 sets color to 0 and bit 64 sets pointHashId to null. All
     * other fields are always taken from the arguments. Example: mask 68 gives color 0 and a null
     * hash.
     */
    public BookmarkRequestModel(long j, String str, int i, double d, double d2, BookmarkType bookmarkType, String str2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, str, (i2 & 4) != 0 ? 0 : i, d, d2, bookmarkType, (i2 & 64) != 0 ? null : str2);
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
        if (!Intrinsics.areEqual(this.title, bookmarkRequestModel.title)) {
            return false;
        }
        if (this.color != bookmarkRequestModel.color) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // Double.hashCode.
        if (Double.compare(this.pointX, bookmarkRequestModel.pointX) != 0) {
            return false;
        }
        if (Double.compare(this.pointY, bookmarkRequestModel.pointY) != 0) {
            return false;
        }
        if (this.type != bookmarkRequestModel.type) {
            return false;
        }
        return Intrinsics.areEqual(this.pointHashId, bookmarkRequestModel.pointHashId);
    }

    @Override
    public int hashCode() {
        // title and type are dereferenced, so a null in either throws. A null pointHashId hashes
        // as 0.
        int hashCode = ((((((((((Long.hashCode(this.id) * 31) + this.title.hashCode()) * 31) + Integer.hashCode(this.color)) * 31) + Double.hashCode(this.pointX)) * 31) + Double.hashCode(this.pointY)) * 31) + this.type.hashCode()) * 31;
        String str = this.pointHashId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        long j = this.id;
        String str = this.title;
        int i = this.color;
        double d = this.pointX;
        double d2 = this.pointY;
        BookmarkType bookmarkType = this.type;
        String str2 = this.pointHashId;
        // pointHashId is printed under the label "hashId".
        return "BookmarkRequestModel(id=" + j + ", title=" + str + ", color=" + i + ", pointX=" + d + ", pointY=" + d2 + ", type=" + bookmarkType + ", hashId=" + str2 + ")";
    }

    public BookmarkRequestModel(long j, String str, int i, double d, double d2, BookmarkType bookmarkType, String str2) {
        this.id = j;
        this.title = str;
        this.color = i;
        this.pointX = d;
        this.pointY = d2;
        this.type = bookmarkType;
        this.pointHashId = str2;
    }
}
