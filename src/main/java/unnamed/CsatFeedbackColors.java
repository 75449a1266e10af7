/*
 * Holds five colors stored as packed longs: background and content colors for the like and dislike
 * states, plus a default text color. Equality, hashing and the string form go field by field
 * through ColorUtils3 helpers instead of using the raw longs directly.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CsatFeedbackColors {
    public final long likeBackground;
    public final long likeContent;
    public final long dislikeBackground;
    public final long dislikeContent;
    public final long defaultText;

    /**
     * The arguments are packed colors in the order like background, like content, dislike
     * background, dislike content, default text.
     */
    public CsatFeedbackColors(long j, long j2, long j3, long j4, long j5) {
        this.likeBackground = j;
        this.likeContent = j2;
        this.dislikeBackground = j3;
        this.dislikeContent = j4;
        this.defaultText = j5;
    }

    /**
     * The Kotlin marker argument is ignored, and this overload only forwards to the five-color
     * constructor.
     */
    public CsatFeedbackColors(long j, long j2, long j3, long j4, long j5, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, j2, j3, j4, j5);
    }

    public final long getDefaultText() {
        return this.defaultText;
    }

    public final long getDislikeBackground() {
        return this.dislikeBackground;
    }

    public final long getDislikeContent() {
        return this.dislikeContent;
    }

    public final long getLikeBackground() {
        return this.likeBackground;
    }

    public final long getLikeContent() {
        return this.likeContent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CsatFeedbackColors)) {
            return false;
        }
        CsatFeedbackColors csatFeedbackColors = (CsatFeedbackColors) obj;
        // The fields are compared in declaration order, and evaluation stops at the first
        // mismatch.
        return ColorUtils3.colorEquals(this.likeBackground, csatFeedbackColors.likeBackground) && ColorUtils3.colorEquals(this.likeContent, csatFeedbackColors.likeContent) && ColorUtils3.colorEquals(this.dislikeBackground, csatFeedbackColors.dislikeBackground) && ColorUtils3.colorEquals(this.dislikeContent, csatFeedbackColors.dislikeContent) && ColorUtils3.colorEquals(this.defaultText, csatFeedbackColors.defaultText);
    }

    @Override
    public int hashCode() {
        // Folds the per-field hashes with multiplier 31, wrapping on int overflow. For example,
        // field hashes 1, 2, 3, 4, 5 give 33, then 1026, then 31810, then 986115.
        return (((((((ColorUtils3.colorHashCode(this.likeBackground) * 31) + ColorUtils3.colorHashCode(this.likeContent)) * 31) + ColorUtils3.colorHashCode(this.dislikeBackground)) * 31) + ColorUtils3.colorHashCode(this.dislikeContent)) * 31) + ColorUtils3.colorHashCode(this.defaultText);
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order, with each color formatted by colorToString.
        return "CsatFeedbackColors(likeBackground=" + ColorUtils3.colorToString(this.likeBackground) + ", likeContent=" + ColorUtils3.colorToString(this.likeContent) + ", dislikeBackground=" + ColorUtils3.colorToString(this.dislikeBackground) + ", dislikeContent=" + ColorUtils3.colorToString(this.dislikeContent) + ", defaultText=" + ColorUtils3.colorToString(this.defaultText) + ")";
    }
}
