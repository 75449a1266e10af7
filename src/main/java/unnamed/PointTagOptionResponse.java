/*
 * Gson model for one tag option: slug, title, order and a player answer, each of which may be
 * null. The player answer is filled from either the "playerAnswer" or the "playerAnswerTag" JSON
 * key. Two instances are equal when all four fields are equal, with null equal to null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PointTagOptionResponse {
    @SerializedName(
            value = "slug"
    )
    private final String slug;
    @SerializedName(
            value = "title"
    )
    private final String title;
    @SerializedName(
            value = "order"
    )
    private final Integer order;
    /**
     * Both keys fill this one field when reading; serialization writes only "playerAnswer".
     */
    @SerializedName(
            value = "playerAnswer",
            alternate = {"playerAnswerTag"}
    )
    private final PlayerAnswer playerAnswer;

    public final Integer getOrder() {
        return this.order;
    }

    public final PlayerAnswer getPlayerAnswer() {
        return this.playerAnswer;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PointTagOptionResponse) {
                PointTagOptionResponse that = (PointTagOptionResponse) other;
                // areEqual is null-safe, so two options with null order and equal other fields are
                // equal.
                if (Intrinsics.areEqual(this.slug, that.slug) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.order, that.order) && Intrinsics.areEqual(this.playerAnswer, that.playerAnswer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order with factor 31, counting null as 0, so equal
        // objects hash alike; all four null gives 0.
        return ((((this.slug == null ? 0 : this.slug.hashCode()) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31 + (this.order == null ? 0 : this.order.hashCode())) * 31) + (this.playerAnswer != null ? this.playerAnswer.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PointTagOptionResponse(slug=" + this.slug + ", title=" + this.title + ", order=" + this.order + ", playerAnswer=" + this.playerAnswer + ")";
    }

    public PointTagOptionResponse(String slug, String title, Integer order, PlayerAnswer playerAnswer) {
        this.slug = slug;
        this.title = title;
        this.order = order;
        this.playerAnswer = playerAnswer;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public PointTagOptionResponse(String slug, String title, Integer order, PlayerAnswer playerAnswer, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : slug, (mask & 2) != 0 ? (String) null : title, (mask & 4) != 0 ? (Integer) null : order, (mask & 8) != 0 ? (PlayerAnswer) null : playerAnswer);
    }

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so all four fields are null. This gives Gson a no-argument
     * constructor to start from before it fills the fields.
     */
    public PointTagOptionResponse() {
        this((String) null, (String) null, (Integer) null, (PlayerAnswer) null, 15, (DefaultConstructorMarker) null);
    }
}
