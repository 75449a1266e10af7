/*
 * Holds one bookmark as read from a JSON response through Gson: an id, a title, a point given as
 * two doubles, a type, a hashed point id and an update time read from the key updated_at. No
 * setters or constructor are declared, so values arrive only through Gson's field mapping by the
 * annotated names. equals, hashCode and toString all cover the same seven fields in the same
 * order.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class BookmarkResponseModel {
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("pointX")
    private double pointX;

    @SerializedName("pointY")
    private double pointY;

    @SerializedName("type")
    private BookmarkType type;

    @SerializedName("pointHashedId")
    private String pointHashedId;

    @SerializedName("updated_at")
    private Date updatedAt;

    public final String getPointHashedId() {
        return this.pointHashedId;
    }

    public final long getId() {
        return this.id;
    }

    public final double getPointX() {
        return this.pointX;
    }

    public final double getPointY() {
        return this.pointY;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BookmarkResponseModel)) {
            return false;
        } else if (this.id != ((BookmarkResponseModel) other).id) {
            return false;
        } else if (!Intrinsics.areEqual(this.title, ((BookmarkResponseModel) other).title)) {
            return false;
        } else if (Double.compare(this.pointX, ((BookmarkResponseModel) other).pointX) != 0) {
            return false;
        } else if (Double.compare(this.pointY, ((BookmarkResponseModel) other).pointY) != 0) {
            return false;
        } else if (this.type != ((BookmarkResponseModel) other).type) {
            return false;
        } else if (!Intrinsics.areEqual(this.pointHashedId, ((BookmarkResponseModel) other).pointHashedId)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.updatedAt, ((BookmarkResponseModel) other).updatedAt);
        }
    }

    public final BookmarkType getType() {
        return this.type;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the fields in equals order, with null fields
        // adding 0. The pointY, type, pointHashedId and updatedAt terms are added in later
        // statements, but the total matches a single chained expression.
        int result = ((Long.hashCode(this.id) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31 + Double.hashCode(this.pointX)) * 31;
        int pointYHash = Double.hashCode(this.pointY);
        int updatedAtHash = 0;
        result = (result + pointYHash) * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = (result * 31 + (this.pointHashedId == null ? 0 : this.pointHashedId.hashCode())) * 31;
        if (this.updatedAt != null) {
            updatedAtHash = this.updatedAt.hashCode();
        }

        return result + updatedAtHash;
    }

    @Override
    public String toString() {
        long id = this.id;
        String title = this.title;
        double pointX = this.pointX;
        double pointY = this.pointY;
        BookmarkType type = this.type;
        String pointHashedId = this.pointHashedId;
        Date updatedAt = this.updatedAt;
        // pointHashedId is printed under the label hashId.
        return "BookmarkResponseModel(id=" + id + ", title=" + title + ", pointX=" + pointX + ", pointY=" + pointY + ", type=" + type + ", hashId=" + pointHashedId + ", updatedAt=" + updatedAt + ')';
    }
}
