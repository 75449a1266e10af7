/*
 * Immutable Gson-mapped model of an action item about the user's own review. Each field binds to
 * the JSON key named in its SerializedName, and values are only read through getters. The
 * no-argument constructor goes through the mask constructor with every default selected. That
 * gives type "my_review", zero ids and rate, and null text fields. equals, hashCode and toString
 * all cover the same ten fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;

public final class MyReviewItemResponse implements ActionItem {

    @SerializedName("type")
    private final String type;

    @SerializedName("id")
    private final long id;

    @SerializedName("title")
    private final String title;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("subtitle")
    private final String subtitle;

    @SerializedName("message")
    private final String message;

    @SerializedName("action")
    private final String action;

    @SerializedName("reviewId")
    private final long reviewId;

    @SerializedName("reviewRate")
    private final double reviewRate;

    @SerializedName("reviewComment")
    private final String reviewComment;

    public MyReviewItemResponse(String type, long id, String title, String icon, String subtitle, String message, String action, long reviewId, double reviewRate, String reviewComment) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.message = message;
        this.action = action;
        this.reviewId = reviewId;
        this.reviewRate = reviewRate;
        this.reviewComment = reviewComment;
    }

    public MyReviewItemResponse() {
        // 1023 sets all ten mask bits, so every argument passed here is replaced by its default.
        // The trailing null marker is never read by the mask constructor.
        this(null, 0L, null, null, null, null, null, 0L, 0.0, null, 1023, null);
    }

    public String getAction() {
        return this.action;
    }

    public String getIcon() {
        return this.icon;
    }

    public long getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public String getReviewComment() {
        return this.reviewComment;
    }

    public long getReviewId() {
        return this.reviewId;
    }

    public double getReviewRate() {
        return this.reviewRate;
    }

    public String getTitle() {
        return this.title;
    }

    // each set bit in the mask selects the default value for that parameter
    public MyReviewItemResponse(String type, long id, String title, String icon, String subtitle, String message, String action, long reviewId, double reviewRate, String reviewComment, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow parameter order: 1 type, 2 id, 4 title, and so on up to 512 reviewComment.
        // Example: mask 6 defaults id to 0 and title to null and keeps the rest. type is the only
        // field whose default is non-null.
        this((mask & 1) != 0 ? "my_review" : type, (mask & 2) != 0 ? 0 : id, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : icon, (mask & 16) != 0 ? null : subtitle, (mask & 32) != 0 ? null : message, (mask & 64) != 0 ? null : action, (mask & 128) != 0 ? 0 : reviewId, (mask & 256) != 0 ? 0.0d : reviewRate, (mask & 512) != 0 ? null : reviewComment);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise obj must be a MyReviewItemResponse,
        // and its strings are compared null-safely through Intrinsics.areEqual.
        if (this != obj) {
            // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with
            // Double.hashCode used in hashCode.
            return obj != null && (obj instanceof MyReviewItemResponse) && Intrinsics.areEqual(this.type, ((MyReviewItemResponse) obj).type) && this.id == ((MyReviewItemResponse) obj).id && Intrinsics.areEqual(this.title, ((MyReviewItemResponse) obj).title) && Intrinsics.areEqual(this.icon, ((MyReviewItemResponse) obj).icon) && Intrinsics.areEqual(this.subtitle, ((MyReviewItemResponse) obj).subtitle) && Intrinsics.areEqual(this.message, ((MyReviewItemResponse) obj).message) && Intrinsics.areEqual(this.action, ((MyReviewItemResponse) obj).action) && this.reviewId == ((MyReviewItemResponse) obj).reviewId && Double.compare(this.reviewRate, ((MyReviewItemResponse) obj).reviewRate) == 0 && Intrinsics.areEqual(this.reviewComment, ((MyReviewItemResponse) obj).reviewComment);
        }
        return true;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public String toString() {
        // Every field is printed; null values appear as "null".
        return "MyReviewItemResponse(type=" + this.type + ", id=" + this.id + ", title=" + this.title + ", icon=" + this.icon + ", subtitle=" + this.subtitle + ", message=" + this.message + ", action=" + this.action + ", reviewId=" + this.reviewId + ", reviewRate=" + this.reviewRate + ", reviewComment=" + this.reviewComment + ")";
    }

    @Override
    public int hashCode() {
        // Folds fields with multiplier 31 in declaration order, counting null strings as 0. The
        // last field is added after the final multiply, on the next line.
        int hashCode = (((((((((((((((((this.type == null ? 0 : this.type.hashCode()) * 31) + Long.hashCode(this.id)) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.icon == null ? 0 : this.icon.hashCode())) * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31) + (this.message == null ? 0 : this.message.hashCode())) * 31) + (this.action == null ? 0 : this.action.hashCode())) * 31) + Long.hashCode(this.reviewId)) * 31) + Double.hashCode(this.reviewRate)) * 31;
        return hashCode + (this.reviewComment != null ? this.reviewComment.hashCode() : 0);
    }
}
