/*
 * Gson response model with an id, slug, title, optional description and a ReasonConfig. It exposes
 * them through getters and compares, hashes and prints by value over all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ReportReasonResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("slug")
    private String slug;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("reason")
    private ReasonConfig reason;

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final ReasonConfig getReason() {
        return this.reason;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ReportReasonResponse)) {
            return false;
        }
        ReportReasonResponse reportReasonResponse = (ReportReasonResponse)object;
        if (this.id != reportReasonResponse.id) {
            return false;
        }
        // Intrinsics.areEqual tolerates null, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.slug, reportReasonResponse.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, reportReasonResponse.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, reportReasonResponse.description)) {
            return false;
        }
        return Intrinsics.areEqual(this.reason, reportReasonResponse.reason);
    }

    public int hashCode() {
        // slug and title must be non-null here because their hashCode is called directly; a null
        // description or reason contributes 0.
        return (((this.id * 31 + this.slug.hashCode()) * 31 + this.title.hashCode()) * 31 + (this.description == null ? 0 : this.description.hashCode())) * 31 + (this.reason != null ? this.reason.hashCode() : 0);
    }

    public String toString() {
        // The reason field is printed under the label reasonConfig.
        return "ReportReasonResponse(id=" + this.id + ", slug=" + this.slug + ", title=" + this.title + ", description=" + this.description + ", reasonConfig=" + this.reason + ")";
    }
}
