/*
 * Immutable value holding a tag slug, an AnswerType answer and an optional sentiment score, with
 * equals, hashCode and toString all built from those three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PointTagAnswer {
    public final String tagSlug;
    public final AnswerType answer;
    public final Integer sentimentScore;

    public PointTagAnswer(String tagSlug, AnswerType answer, Integer sentimentScore) {
        this.tagSlug = tagSlug;
        this.answer = answer;
        this.sentimentScore = sentimentScore;
    }

    /**
     * Default-argument constructor: when the bit with value 4 is set in mask, the passed
     * sentimentScore is ignored and null is stored. No other bit is read.
     */
    public PointTagAnswer(String tagSlug, AnswerType answer, Integer sentimentScore, int mask, DefaultConstructorMarker constructorMarker) {
        this(tagSlug, answer, (mask & 4) != 0 ? null : sentimentScore);
    }

    public final String getTagSlug() {
        return this.tagSlug;
    }

    public final AnswerType getAnswer() {
        return this.answer;
    }

    public final Integer getSentimentScore() {
        return this.sentimentScore;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PointTagAnswer) {
                PointTagAnswer that = (PointTagAnswer)other;
                // tagSlug and sentimentScore are compared through Intrinsics.areEqual, which
                // accepts nulls; answer is compared with !=, that is by identity.
                if (!Intrinsics.areEqual((Object)this.tagSlug, (Object)that.tagSlug)) {
                    return false;
                }

                if (this.answer != that.answer) {
                    return false;
                }

                if (!Intrinsics.areEqual((Object)this.sentimentScore, (Object)that.sentimentScore)) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes (tagSlug.hashCode() * 31 + answer.hashCode()) * 31 + scoreHash from the same
        // fields equals compares. tagSlug and answer must be non-null here.
        int hash = this.tagSlug.hashCode();
        int partial = hash * 31;
        hash = this.answer.hashCode();
        int result = (partial + hash) * 31;
        Integer score = this.sentimentScore;
        int scoreHash;
        // A null score adds 0, while a score of 5 adds Integer.hashCode, which is 5.
        if (score == null) {
            scoreHash = 0;
        } else {
            scoreHash = score.hashCode();
        }

        return result + scoreHash;
    }

    @Override
    public String toString() {
        String tagSlug = this.tagSlug;
        AnswerType answer = this.answer;
        Integer sentimentScore = this.sentimentScore;
        // Fields print in declaration order, and a null score prints as null.
        return "PointTagAnswer(tagSlug=" + tagSlug + ", answer=" + answer + ", sentimentScore=" + sentimentScore + ")";
    }
}
