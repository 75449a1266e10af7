/*
 * Immutable value holding four colours packed into longs, plus a nested feedback colour set.
 * equals, hashCode and toString handle the colour fields through ColorUtils3 helpers and the
 * feedback object through its own equals, hashCode and toString. Two instances are equal only when
 * all four colours compare equal there and the feedback objects are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CsatCardColors {

    /**
     * Each colour is stored as a raw long; comparing, hashing and printing it is left to
     * ColorUtils3.
     */
    public final long surface;

    public final long background;

    public final long stroke;

    public final long title;

    public final CsatFeedbackColors feedback;

    public CsatCardColors(long j, long j2, long j3, long j4, CsatFeedbackColors csatFeedbackColors) {
        this.surface = j;
        this.background = j2;
        this.stroke = j3;
        this.title = j4;
        this.feedback = csatFeedbackColors;
    }

    public final long getBackground() {
        return this.background;
    }

    public final CsatFeedbackColors getFeedback() {
        return this.feedback;
    }

    public final long getStroke() {
        return this.stroke;
    }

    public final long getSurface() {
        return this.surface;
    }

    public final long getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CsatCardColors)) {
            return false;
        }
        CsatCardColors csatCardColors = (CsatCardColors) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ColorUtils3.colorEquals(this.surface, csatCardColors.surface)) {
            return false;
        }
        if (!ColorUtils3.colorEquals(this.background, csatCardColors.background)) {
            return false;
        }
        if (!ColorUtils3.colorEquals(this.stroke, csatCardColors.stroke)) {
            return false;
        }
        if (!ColorUtils3.colorEquals(this.title, csatCardColors.title)) {
            return false;
        }
        // Intrinsics.areEqual also accepts null on either side.
        return Intrinsics.areEqual(this.feedback, csatCardColors.feedback);
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with multiplier 31 in declaration order; feedback.hashCode()
        // is called directly, so a null feedback makes this throw NullPointerException.
        return (((ColorUtils3.colorHashCode(this.surface) * 31 + ColorUtils3.colorHashCode(this.background)) * 31
                + ColorUtils3.colorHashCode(this.stroke)) * 31 + ColorUtils3.colorHashCode(this.title)) * 31
                + this.feedback.hashCode();
    }

    @Override
    public String toString() {
        // Each colour is printed through colorToString rather than as a raw number.
        return "CsatCardColors(surface=" + ColorUtils3.colorToString(this.surface) + ", background=" + ColorUtils3.colorToString(this.background) + ", stroke=" + ColorUtils3.colorToString(this.stroke) + ", title=" + ColorUtils3.colorToString(this.title) + ", feedback=" + this.feedback + ")";
    }

    /**
     * Extra constructor that ignores the marker and forwards the other arguments to the main
     * constructor.
     */
    public CsatCardColors(long j, long j2, long j3, long j4, CsatFeedbackColors csatFeedbackColors, DefaultConstructorMarker constructorMarker) {
        this(j, j2, j3, j4, csatFeedbackColors);
    }
}
