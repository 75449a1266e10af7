/*
 * Immutable value object holding seventeen style settings for a bottom bar with submit and cancel
 * buttons: long-valued and float-valued settings plus an xqe padding, a loj shape and an isl text
 * value. The constructor sets every value once, and callers read them through the public fields or
 * the getters. equals, hashCode and toString all walk the fields in declared order. Long fields go
 * through z13 helpers and float fields through pt5 helpers, except submitInFlightAlpha, which uses
 * plain Float handling. A new field belongs in the constructor, equals, hashCode and toString
 * together, or equality and hashing fall out of step.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Style values for the bottom bar and its submit and cancel buttons.
 */
public final class BottomBarStyle {

    /**
     * Long-valued fields (background, shadowColor and the four submit and cancel values) go
     * through z13.m in equals, z13.s in hashCode and z13.t in toString.
     */
    public final long background;

    /**
     * Float-valued fields other than submitInFlightAlpha go through pt5.p in equals, pt5.q in
     * hashCode and pt5.r in toString.
     */
    public final float shadowHeight;

    public final long shadowColor;

    /**
     * contentPadding, buttonShape and text are compared with Intrinsics.areEqual, which accepts
     * nulls. hashCode calls their hashCode directly, though, so they must be non-null for hashCode
     * to return.
     */
    public final xqe contentPadding;

    public final float buttonSpacing;

    public final float buttonHeight;

    public final loj buttonShape;

    public final float strokeWidth;

    public final long submitBackground;

    public final long submitContent;

    public final long cancelStroke;

    public final long cancelContent;

    public final isl text;

    public final float submitSpinnerSize;

    public final float submitSpinnerStroke;

    public final float submitSpinnerGap;

    /**
     * Unlike the other floats, this one is compared with Float.compare and hashed with
     * Float.floatToIntBits. As a result NaN equals NaN, and 0.0f differs from -0.0f.
     */
    public final float submitInFlightAlpha;

    /**
     * Stores each argument unchanged; nothing is checked or clamped, so every range is whatever
     * the caller passes.
     */
    public BottomBarStyle(
            long background,
            float shadowHeight,
            long shadowColor,
            xqe contentPadding,
            float buttonSpacing,
            float buttonHeight,
            loj buttonShape,
            float strokeWidth,
            long submitBackground,
            long submitContent,
            long cancelStroke,
            long cancelContent,
            isl text,
            float submitSpinnerSize,
            float submitSpinnerStroke,
            float submitSpinnerGap,
            float submitInFlightAlpha
    ) {
        this.background = background;
        this.shadowHeight = shadowHeight;
        this.shadowColor = shadowColor;
        this.contentPadding = contentPadding;
        this.buttonSpacing = buttonSpacing;
        this.buttonHeight = buttonHeight;
        this.buttonShape = buttonShape;
        this.strokeWidth = strokeWidth;
        this.submitBackground = submitBackground;
        this.submitContent = submitContent;
        this.cancelStroke = cancelStroke;
        this.cancelContent = cancelContent;
        this.text = text;
        this.submitSpinnerSize = submitSpinnerSize;
        this.submitSpinnerStroke = submitSpinnerStroke;
        this.submitSpinnerGap = submitSpinnerGap;
        this.submitInFlightAlpha = submitInFlightAlpha;
    }

    /**
     * Getters return the stored values unchanged; the fields are public too, so either route gives
     * the same value.
     */
    public final long getBackground() {
        return background;
    }

    public final float getButtonHeight() {
        return buttonHeight;
    }

    public final loj getButtonShape() {
        return buttonShape;
    }

    public final float getButtonSpacing() {
        return buttonSpacing;
    }

    public final long getCancelContent() {
        return cancelContent;
    }

    public final long getCancelStroke() {
        return cancelStroke;
    }

    public final xqe getContentPadding() {
        return contentPadding;
    }

    /**
     * Compares field by field and returns false at the first mismatch; a null or
     * non-BottomBarStyle argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BottomBarStyle)) {
            return false;
        }

        BottomBarStyle style = (BottomBarStyle) other;

        if (!z13.m(background, style.background)) {
            return false;
        }

        if (!pt5.p(shadowHeight, style.shadowHeight)) {
            return false;
        }

        if (!z13.m(shadowColor, style.shadowColor)) {
            return false;
        }

        if (!Intrinsics.areEqual(contentPadding, style.contentPadding)) {
            return false;
        }

        if (!pt5.p(buttonSpacing, style.buttonSpacing)) {
            return false;
        }

        if (!pt5.p(buttonHeight, style.buttonHeight)) {
            return false;
        }

        if (!Intrinsics.areEqual(buttonShape, style.buttonShape)) {
            return false;
        }

        if (!pt5.p(strokeWidth, style.strokeWidth)) {
            return false;
        }

        if (!z13.m(submitBackground, style.submitBackground)) {
            return false;
        }

        if (!z13.m(submitContent, style.submitContent)) {
            return false;
        }

        if (!z13.m(cancelStroke, style.cancelStroke)) {
            return false;
        }

        if (!z13.m(cancelContent, style.cancelContent)) {
            return false;
        }

        if (!Intrinsics.areEqual(text, style.text)) {
            return false;
        }

        if (!pt5.p(submitSpinnerSize, style.submitSpinnerSize)) {
            return false;
        }

        if (!pt5.p(this.submitSpinnerStroke, style.submitSpinnerStroke)) {
            return false;
        }

        if (!pt5.p(submitSpinnerGap, style.submitSpinnerGap)) {
            return false;
        }

        if (Float.compare(submitInFlightAlpha, style.submitInFlightAlpha) != 0) {
            return false;
        }

        // Reaching here means all seventeen fields matched.
        return true;
    }

    public final long getSubmitBackground() {
        return submitBackground;
    }

    public final long getShadowColor() {
        return shadowColor;
    }

    public final long getSubmitContent() {
        return submitContent;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declared order with multiplier 31. For example, if z13.s(background)
        // were 1 and pt5.q(shadowHeight) were 2, the first step gives 1 * 31 + 2 = 33; int
        // overflow in later steps simply wraps.
        int score = ((z13.s(background) * 31 + pt5.q(shadowHeight)) * 31 + z13.s(shadowColor)) * 31 + contentPadding.hashCode();
        score = ((score * 31 + pt5.q(buttonSpacing)) * 31 + pt5.q(buttonHeight)) * 31 + buttonShape.hashCode();
        score = ((((((((score * 31 + pt5.q(strokeWidth)) * 31 + z13.s(submitBackground)) * 31 + z13.s(submitContent)) * 31 + z13.s(cancelStroke)) * 31 + z13.s(cancelContent)) * 31 + text.hashCode()) * 31 + pt5.q(submitSpinnerSize)) * 31 + pt5.q(submitSpinnerStroke)) * 31 + pt5.q(submitSpinnerGap);
        // floatToIntBits gives equal bits exactly when Float.compare reports equality, which keeps
        // this term in step with equals.
        score = score * 31 + Float.floatToIntBits(submitInFlightAlpha);
        return score;
    }

    public final float getShadowHeight() {
        return shadowHeight;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final float getSubmitInFlightAlpha() {
        return submitInFlightAlpha;
    }

    public final float getSubmitSpinnerGap() {
        return submitSpinnerGap;
    }

    public final float getSubmitSpinnerSize() {
        return submitSpinnerSize;
    }

    public final float getSubmitSpinnerStroke() {
        return submitSpinnerStroke;
    }

    public final isl getText() {
        return text;
    }

    /**
     * Builds the text in field declaration order; long and float fields are first turned into
     * strings through z13.t and pt5.r, while the object fields and the alpha rely on string
     * concatenation.
     */
    @Override
    public String toString() {
        String backgroundText = z13.t(background);
        String shadowHeightText = pt5.r(shadowHeight);
        String shadowColorText = z13.t(shadowColor);
        xqe contentPaddingValue = contentPadding;
        String buttonSpacingText = pt5.r(buttonSpacing);
        String buttonHeightText = pt5.r(buttonHeight);
        loj buttonShapeValue = buttonShape;
        String strokeWidthText = pt5.r(strokeWidth);
        String submitBackgroundText = z13.t(submitBackground);
        String submitContentText = z13.t(submitContent);
        String cancelStrokeText = z13.t(cancelStroke);
        String cancelContentText = z13.t(cancelContent);
        isl textValue = text;

        String submitSpinnerSizeText = pt5.r(submitSpinnerSize);
        String submitSpinnerStrokeText = pt5.r(submitSpinnerStroke);
        String submitSpinnerGapText = pt5.r(submitSpinnerGap);
        float submitInFlightAlphaValue = submitInFlightAlpha;
        // Concatenation accepts nulls, so a null object field prints as the word null.
        return "BottomBarStyle(background=" + backgroundText
                + ", shadowHeight=" + shadowHeightText
                + ", shadowColor=" + shadowColorText
                + ", contentPadding=" + contentPaddingValue
                + ", buttonSpacing=" + buttonSpacingText
                + ", buttonHeight=" + buttonHeightText
                + ", buttonShape=" + buttonShapeValue
                + ", strokeWidth=" + strokeWidthText
                + ", submitBackground=" + submitBackgroundText
                + ", submitContent=" + submitContentText
                + ", cancelStroke=" + cancelStrokeText
                + ", cancelContent=" + cancelContentText
                + ", text=" + textValue
                + ", submitSpinnerSize=" + submitSpinnerSizeText
                + ", submitSpinnerStroke=" + submitSpinnerStrokeText
                + ", submitSpinnerGap=" + submitSpinnerGapText
                + ", submitInFlightAlpha=" + submitInFlightAlphaValue
                + ")";
    }

    /**
     * The DefaultConstructorMarker argument is ignored; the other seventeen values go to the main
     * constructor unchanged.
     */
    public BottomBarStyle(
            long background,
            float shadowHeight,
            long shadowColor,
            xqe contentPadding,
            float buttonSpacing,
            float buttonHeight,
            loj buttonShape,
            float strokeWidth,
            long submitBackground,
            long submitContent,
            long cancelStroke,
            long cancelContent,
            isl text,
            float submitSpinnerSize,
            float submitSpinnerStroke,
            float submitSpinnerGap,
            float submitInFlightAlpha,
            DefaultConstructorMarker marker
    ) {
        this(background, shadowHeight, shadowColor, contentPadding, buttonSpacing, buttonHeight, buttonShape,
                strokeWidth, submitBackground, submitContent, cancelStroke, cancelContent, text, submitSpinnerSize,
                submitSpinnerStroke, submitSpinnerGap, submitInFlightAlpha);
    }
}
