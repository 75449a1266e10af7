/*
 * Request body carrying an answer to a point tag: the tag slug, the answer text, the tag source
 * and an optional sentiment score. The SerializedName annotations set the JSON key for each field.
 * equals and hashCode cover all four values.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PointTagAnswerRequest {

    @SerializedName("tagSlug")
    private final String tagSlug;

    @SerializedName("answer")
    private final String answer;

    @SerializedName("tagSource")
    private final String tagSource;

    /**
     * Nullable. The other three fields must be non-null, or hashCode fails.
     */
    @SerializedName("sentimentScore")
    private final Integer sentimentScore;

    public PointTagAnswerRequest(String tagSlug, String answer, String tagSource, Integer sentimentScore) {
        this.tagSlug = tagSlug;
        this.answer = answer;
        this.tagSource = tagSource;
        this.sentimentScore = sentimentScore;
    }

    /**
     * Only bit 8 of mask is read. When it is set, sentimentScore becomes null whatever was passed,
     * so mask 8 with score 3 builds a request with no score, while mask 0 keeps the 3.
     */
    public PointTagAnswerRequest(String tagSlug, String answer, String tagSource, Integer sentimentScore, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(tagSlug, answer, tagSource, (mask & 8) != 0 ? null : sentimentScore);
    }

    public String toString() {
        return "PointTagAnswerRequest(tagSlug=" + this.tagSlug + ", answer=" + this.answer + ", tagSource=" + this.tagSource + ", sentimentScore=" + this.sentimentScore + ")";
    }

    public int hashCode() {
        int result = this.tagSlug.hashCode();
        int result2 = ((result * 31) + this.answer.hashCode()) * 31;
        int result3 = (result2 + this.tagSource.hashCode()) * 31;
        Integer result4 = this.sentimentScore;
        return result3 + (result4 == null ? 0 : result4.hashCode());
    }

    /**
     * Compares the fields in declaration order and handles null values safely. A null score equals
     * only another null score.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointTagAnswerRequest)) {
            return false;
        }
        PointTagAnswerRequest pointTagAnswerRequest = (PointTagAnswerRequest) other;
        if (!Intrinsics.areEqual(this.tagSlug, pointTagAnswerRequest.tagSlug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answer, pointTagAnswerRequest.answer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tagSource, pointTagAnswerRequest.tagSource)) {
            return false;
        }
        return Intrinsics.areEqual(this.sentimentScore, pointTagAnswerRequest.sentimentScore);
    }
}
