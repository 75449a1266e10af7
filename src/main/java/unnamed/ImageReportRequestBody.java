/*
 * Immutable Gson body with a photo log UUID, an integer report code and an optional reason,
 * compared, hashed and printed by value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ImageReportRequestBody {
    @SerializedName(value="photoLogUUID")
    private final String photoLogUUID;
    @SerializedName(value="reportCode")
    private final int reportCode;
    @SerializedName(value="reason")
    private final String reason;

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ImageReportRequestBody)) {
            return false;
        }
        ImageReportRequestBody imageReportRequestBody = (ImageReportRequestBody)object;
        // Intrinsics.areEqual treats two nulls as equal, so equality tolerates null strings.
        if (!Intrinsics.areEqual(this.photoLogUUID, imageReportRequestBody.photoLogUUID)) {
            return false;
        }
        if (this.reportCode != imageReportRequestBody.reportCode) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, imageReportRequestBody.reason);
    }

    public int hashCode() {
        // photoLogUUID must be non-null here, while a null reason hashes as 0. For example,
        // reportCode 2 with a null reason gives (h * 31 + 2) * 31, where h is the UUID's hash.
        return (this.photoLogUUID.hashCode() * 31 + this.reportCode) * 31 + (this.reason == null ? 0 : this.reason.hashCode());
    }

    public String toString() {
        return "ImageReportRequestBody(photoLogUUID=" + this.photoLogUUID + ", reportCode=" + this.reportCode + ", reason=" + this.reason + ")";
    }

    public ImageReportRequestBody(String photoLogUUID, int reportCode, String reason) {
        this.photoLogUUID = photoLogUUID;
        this.reportCode = reportCode;
        this.reason = reason;
    }
}
