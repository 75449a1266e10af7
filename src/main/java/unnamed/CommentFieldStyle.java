/*
 * Holds one immutable set of layout and color settings for a comment field: paddings for the
 * container, hint and box, the box's height, shape and spacing to a badge, a stroke width with
 * separate normal and focused stroke colors, and three TextStyle values each paired with a long
 * color, plus a hint lead-in color with no style of its own. Every field is final and set once by
 * the constructor, so an instance is only read through its getters or public fields. equals,
 * hashCode and toString all cover the same seventeen fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CommentFieldStyle {
    public final PaddingValues containerPadding;
    public final PaddingValues hintPadding;
    public final float hintSpacing;
    /**
     * The four float fields come from constructor parameters named with a Dp suffix; the suffix is
     * dropped in the field and getter names, but the stored number is the one passed in.
     */
    public final float boxHeight;
    public final Shape2 boxShape;
    public final PaddingValues boxPadding;
    public final float boxToBadgeSpacing;
    public final float strokeWidth;
    /**
     * The class only stores both stroke colors; nothing here chooses between stroke and
     * strokeFocused.
     */
    public final long stroke;
    public final long strokeFocused;
    public final TextStyle text;
    public final long textColor;
    public final TextStyle placeholder;
    public final long placeholderColor;
    public final TextStyle hint;
    public final long hintColor;
    /**
     * Has no TextStyle partner, unlike textColor, placeholderColor and hintColor.
     */
    public final long hintLeadInColor;

    /**
     * Assigns each argument to its field in the given order, with no checks and no copying of the
     * objects.
     */
    public CommentFieldStyle(PaddingValues containerPadding,
                             PaddingValues hintPadding,
                             float hintSpacingDp,
                             float boxHeightDp,
                             Shape2 boxShape,
                             PaddingValues boxPadding,
                             float boxToBadgeSpacingDp,
                             float strokeWidthDp,
                             long stroke,
                             long strokeFocused,
                             TextStyle text,
                             long textColor,
                             TextStyle placeholder,
                             long placeholderColor,
                             TextStyle hint,
                             long hintColor,
                             long hintLeadInColor) {
        this.containerPadding = containerPadding;
        this.hintPadding = hintPadding;
        this.hintSpacing = hintSpacingDp;
        this.boxHeight = boxHeightDp;
        this.boxShape = boxShape;
        this.boxPadding = boxPadding;
        this.boxToBadgeSpacing = boxToBadgeSpacingDp;
        this.strokeWidth = strokeWidthDp;
        this.stroke = stroke;
        this.strokeFocused = strokeFocused;
        this.text = text;
        this.textColor = textColor;
        this.placeholder = placeholder;
        this.placeholderColor = placeholderColor;
        this.hint = hint;
        this.hintColor = hintColor;
        this.hintLeadInColor = hintLeadInColor;
    }

    public final PaddingValues getContainerPadding() {
        return this.containerPadding;
    }

    public final PaddingValues getHintPadding() {
        return this.hintPadding;
    }

    public final float getHintSpacing() {
        return this.hintSpacing;
    }

    public final float getBoxHeight() {
        return this.boxHeight;
    }

    public final Shape2 getBoxShape() {
        return this.boxShape;
    }

    public final PaddingValues getBoxPadding() {
        return this.boxPadding;
    }

    public final float getBoxToBadgeSpacing() {
        return this.boxToBadgeSpacing;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final long getStroke() {
        return this.stroke;
    }

    public final long getStrokeFocused() {
        return this.strokeFocused;
    }

    public final TextStyle getText() {
        return this.text;
    }

    public final long getTextColor() {
        return this.textColor;
    }

    /**
     * Named getPlaceholderText but returns the placeholder TextStyle, the same object the public
     * placeholder field holds.
     */
    public final TextStyle getPlaceholderText() {
        return this.placeholder;
    }

    public final long getPlaceholderColor() {
        return this.placeholderColor;
    }

    public final TextStyle getHint() {
        return this.hint;
    }

    public final long getHintColor() {
        return this.hintColor;
    }

    public final long getHintLeadInColor() {
        return this.hintLeadInColor;
    }

    /**
     * Returns true at once for the same reference, and false for null or any other type because
     * instanceof fails on both. Otherwise it stops at the first differing field: object fields go
     * through Intrinsics.areEqual, which treats two nulls as equal, float fields through Dp.p and
     * long colors through ColorUtils3.areEqual.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CommentFieldStyle)) {
                return false;
            }

            CommentFieldStyle that = (CommentFieldStyle) other;
            if (!Intrinsics.areEqual(this.containerPadding, that.containerPadding)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.hintPadding, that.hintPadding)) {
                return false;
            }

            if (!Dp.p(this.hintSpacing, that.hintSpacing)) {
                return false;
            }

            if (!Dp.p(this.boxHeight, that.boxHeight)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.boxShape, that.boxShape)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.boxPadding, that.boxPadding)) {
                return false;
            }

            if (!Dp.p(this.boxToBadgeSpacing, that.boxToBadgeSpacing)) {
                return false;
            }

            if (!Dp.p(this.strokeWidth, that.strokeWidth)) {
                return false;
            }

            if (!ColorUtils3.areEqual(this.stroke, that.stroke)) {
                return false;
            }

            if (!ColorUtils3.areEqual(this.strokeFocused, that.strokeFocused)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            }

            if (!ColorUtils3.areEqual(this.textColor, that.textColor)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.placeholder, that.placeholder)) {
                return false;
            }

            if (!ColorUtils3.areEqual(this.placeholderColor, that.placeholderColor)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.hint, that.hint)) {
                return false;
            }

            if (!ColorUtils3.areEqual(this.hintColor, that.hintColor)) {
                return false;
            }

            if (!ColorUtils3.areEqual(this.hintLeadInColor, that.hintLeadInColor)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Calls hashCode directly on each of the seven object fields, so all of them must be
        // non-null or this throws NullPointerException.
        int result = this.containerPadding.hashCode();
        // Folds fields in with the usual multiply-by-31 step, two per line. If containerPadding
        // hashed to 1 and hintPadding to 2, the running value becomes 1 * 31 + 2 = 33, which is
        // multiplied by 31 again before the Dp.q value of hintSpacing is added; int overflow
        // simply wraps.
        result = (result * 31 + this.hintPadding.hashCode()) * 31 + Dp.q(this.hintSpacing);
        result = result * 31 + Dp.q(this.boxHeight);
        result = (result * 31 + this.boxShape.hashCode()) * 31 + this.boxPadding.hashCode();
        result = (result * 31 + Dp.q(this.boxToBadgeSpacing)) * 31 + Dp.q(this.strokeWidth);
        result = (result * 31 + ColorUtils3.hash(this.stroke)) * 31 + ColorUtils3.hash(this.strokeFocused);
        result = (result * 31 + this.text.hashCode()) * 31 + ColorUtils3.hash(this.textColor);
        result = (result * 31 + this.placeholder.hashCode()) * 31 + ColorUtils3.hash(this.placeholderColor);
        result = (result * 31 + this.hint.hashCode()) * 31 + ColorUtils3.hash(this.hintColor);
        // This is the last of the seventeen fields, the same set that equals compares, in the same
        // order.
        return result * 31 + ColorUtils3.hash(this.hintLeadInColor);
    }

    /**
     * Formats the float fields with Dp.r and the colors with ColorUtils3.format, while object
     * fields use their own toString; the result reads CommentFieldStyle(containerPadding=...,
     * hintPadding=..., ...).
     */
    public String toString() {
        PaddingValues containerPaddingValue = this.containerPadding;
        PaddingValues hintPaddingValue = this.hintPadding;
        String hintSpacingText = Dp.r(this.hintSpacing);
        String boxHeightText = Dp.r(this.boxHeight);
        Shape2 boxShapeValue = this.boxShape;
        PaddingValues boxPaddingValue = this.boxPadding;
        String boxToBadgeSpacingText = Dp.r(this.boxToBadgeSpacing);
        String strokeWidthText = Dp.r(this.strokeWidth);
        String strokeText = ColorUtils3.format(this.stroke);
        String strokeFocusedText = ColorUtils3.format(this.strokeFocused);
        TextStyle textValue = this.text;
        String textColorText = ColorUtils3.format(this.textColor);
        TextStyle placeholderValue = this.placeholder;
        String placeholderColorText = ColorUtils3.format(this.placeholderColor);
        TextStyle hintValue = this.hint;
        String hintColorText = ColorUtils3.format(this.hintColor);
        // hintLeadInColor is formatted inline in the last piece instead of through a local like
        // the other colors, and the output still follows field order.
        return "CommentFieldStyle(containerPadding=" + containerPaddingValue + ", hintPadding=" + hintPaddingValue + ", hintSpacing=" + hintSpacingText + ", " +
                "boxHeight=" + boxHeightText + ", boxShape=" + boxShapeValue + ", boxPadding=" + boxPaddingValue + ", boxToBadgeSpacing=" + boxToBadgeSpacingText + "" +
                ", strokeWidth=" + strokeWidthText + ", stroke=" + strokeText + ", strokeFocused=" + strokeFocusedText + ", text=" + textValue + ", " +
                "textColor=" + textColorText + ", placeholder=" + placeholderValue + ", placeholderColor=" + placeholderColorText + ", hint=" + hintValue + "" +
                ", hintColor=" + hintColorText + ", hintLeadInColor=" + ColorUtils3.format(this.hintLeadInColor) + ")";
    }

}
