/*
 * Immutable text element held as a VectorChild. It carries a text string, a list of spans,
 * optional start and end icons with their sizes, spacing, a line limit, an ellipsize value, four
 * paddings and an alignment. equals and hashCode cover every field, comparing float fields with ==
 * and hashing them with floatToIntBits. maxLines, ellipsize and alignment go through StrokeCap,
 * StrokeJoin and IntFlags helpers instead of plain int comparison.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StyledText extends VectorChild {

    /**
     * hashCode calls text.hashCode() directly, so a null text makes hashCode throw, while equals
     * accepts null through Intrinsics.areEqual.
     */
    public final String text;
    /**
     * Kept by reference exactly as passed in; the constructor makes no copy.
     */
    public final List<PathNode> spans;
    public final int alignment;
    /**
     * May be null: equals compares it null-safely and hashCode counts a null icon as 0.
     */
    public final Brush startIcon;
    public final float startIconSize;
    public final Brush endIcon;
    public final float spacing;
    public final float endIconSize;
    /**
     * equals passes this to StrokeCap.e and hashCode passes it to StrokeCap.f.
     */
    public final int maxLines;
    /**
     * equals passes this to StrokeJoin.e and hashCode passes it to StrokeJoin.f.
     */
    public final int ellipsize;
    public final float paddingTop;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingBottom;

    public StyledText(String text, List<? extends PathNode> spans, int alignment, Brush startIcon, float startIconSize, Brush endIcon, float spacing, float endIconSize, int maxLines, int ellipsize, float paddingTop, float paddingStart, float paddingEnd, float paddingBottom) {
        super(null);
        this.text = text;
        // The cast only changes the generic type of the list, not its contents.
        this.spans = (List<PathNode>) spans;
        this.alignment = alignment;
        this.startIcon = startIcon;
        this.startIconSize = startIconSize;
        this.endIcon = endIcon;
        this.spacing = spacing;
        this.endIconSize = endIconSize;
        this.maxLines = maxLines;
        this.ellipsize = ellipsize;
        this.paddingTop = paddingTop;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    public final Brush getStartIcon() {
        return this.startIcon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            // Compares exact runtime classes; because StyledText is final, this gives the same
            // result as an instanceof check.
            Class<?> otherCls = other.getClass();
            if (StyledText.class == otherCls) {
                StyledText styledText = (StyledText) other;
                if (!Intrinsics.areEqual(this.text, styledText.text)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.startIcon, styledText.startIcon)) {
                    return false;
                }
                // Float fields use ==, so a NaN never matches another value, and 0.0f matches
                // -0.0f.
                if (this.startIconSize != styledText.startIconSize) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.endIcon, styledText.endIcon)) {
                    return false;
                }
                if (this.spacing != styledText.spacing) {
                    return false;
                }
                if (this.endIconSize != styledText.endIconSize) {
                    return false;
                }
                if (!StrokeCap.e(this.maxLines, styledText.maxLines)) {
                    return false;
                }
                if (!StrokeJoin.e(this.ellipsize, styledText.ellipsize)) {
                    return false;
                }
                if (this.paddingTop != styledText.paddingTop) {
                    return false;
                }
                if (this.paddingStart != styledText.paddingStart) {
                    return false;
                }
                if (this.paddingEnd != styledText.paddingEnd) {
                    return false;
                }
                if (this.paddingBottom != styledText.paddingBottom) {
                    return false;
                }
                // equals compares alignment with IntFlags.areEqual, and hashCode folds it in last
                // with IntFlags.hash.
                if (!IntFlags.areEqual(this.alignment, styledText.alignment)) {
                    return false;
                }
                // List equality is element by element and depends on order, so the same spans in a
                // different order make the two objects unequal.
                return Intrinsics.areEqual(this.spans, styledText.spans);
            }
        }
        return false;
    }

    public final float getStartIconSize() {
        return this.startIconSize;
    }

    public final String getText() {
        return this.text;
    }

    public final List<PathNode> getSpans() {
        return this.spans;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, so changing
        // the field order changes every hash. For example, a text hash of 2 with an empty span
        // list, whose hash is 1, starts at (2 × 31 + 1) × 31 = 1953. A null spans list throws
        // here.
        int result = (text.hashCode() * 31 + spans.hashCode()) * 31;
        // A null startIcon adds 0 rather than throwing.
        result = (result + (startIcon != null ? startIcon.hashCode() : 0)) * 31 + Float.floatToIntBits(startIconSize);
        // A null endIcon adds 0, so a missing end icon hashes the same way as a missing start
        // icon.
        result = (result * 31 + (endIcon != null ? endIcon.hashCode() : 0)) * 31 + Float.floatToIntBits(spacing);
        result = result * 31 + Float.floatToIntBits(endIconSize);
        result = result * 31 + StrokeCap.f(maxLines);
        result = result * 31 + StrokeJoin.f(ellipsize);
        result = result * 31 + Float.floatToIntBits(paddingTop);
        result = result * 31 + Float.floatToIntBits(paddingStart);
        result = result * 31 + Float.floatToIntBits(paddingEnd);
        result = result * 31 + Float.floatToIntBits(paddingBottom);
        return result * 31 + IntFlags.hash(alignment);
    }

    public final int getAlignment() {
        return this.alignment;
    }

    public final Brush getEndIcon() {
        return this.endIcon;
    }

    public final float getEndIconSize() {
        return this.endIconSize;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final int getEllipsize() {
        return this.ellipsize;
    }

    public final float getPaddingStart() {
        return this.paddingStart;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final float getPaddingEnd() {
        return this.paddingEnd;
    }

    public final float getPaddingBottom() {
        return this.paddingBottom;
    }

    public final float getPaddingTop() {
        return this.paddingTop;
    }

    /**
     * Forwards every argument unchanged to the main constructor and ignores the marker.
     */
    public StyledText(String text, List spans, int alignment, Brush startIcon, float startIconSize, Brush endIcon, float spacing, float endIconSize, int maxLines, int ellipsize, float paddingTop, float paddingStart, float paddingEnd, float paddingBottom, DefaultConstructorMarker marker) {
        this(text, spans, alignment, startIcon, startIconSize, endIcon, spacing, endIconSize, maxLines, ellipsize, paddingTop, paddingStart, paddingEnd, paddingBottom);
    }
}
