/*
 * Value object holding the settings for a place-feature section: chip, background and title colors
 * stored as longs, shape, outer and inner padding, three spacings stored as floats, and a title
 * text style. equals, hashCode and toString cover every field. Colors go through ColorKt helpers
 * and spacings through Dp helpers, while the object fields use their own equals, hashCode and
 * toString. All fields are final and set once in the constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceFeatureSectionStyle {

    public final Chip chip;
    /**
     * Packed color value. It is compared, hashed and printed through ColorKt, and its getter is
     * getBackgroundColor.
     */
    public final long background;
    public final Shape2 shape;

    public final Padding outerPadding;
    public final Padding innerPadding;

    /**
     * The three spacings are compared, hashed and printed through Dp helpers rather than as plain
     * floats.
     */
    public final float rowSpacing;
    public final float chipSpacing;
    public final float titleSpacing;

    public final TextStyle title;
    public final long titleColor;


    public final Chip getChip() {
        return chip;
    }


    public final long getBackgroundColor() {
        return background;
    }


    public final Shape2 getShape() {
        return shape;
    }


    public final Padding getInnerPadding() {
        return innerPadding;
    }


    public final Padding getOuterPadding() {
        return outerPadding;
    }


    public final TextStyle getTitle() {
        return title;
    }


    public final long getTitleColor() {
        return titleColor;
    }


    public final float getRowSpacing() {
        return rowSpacing;
    }


    public final float getChipSpacing() {
        return chipSpacing;
    }


    public final float getTitleSpacing() {
        return titleSpacing;
    }


    /**
     * No argument is null-checked. hashCode calls hashCode directly on chip, shape, both paddings
     * and title, so those must be non-null for hashing, even though equals tolerates nulls through
     * Intrinsics.areEqual.
     */
    public PlaceFeatureSectionStyle(
        Chip chip,
        long background,
        Shape2 shape,
        Padding outerPadding,
        Padding innerPadding,
        float rowSpacing,
        float chipSpacing,
        float titleSpacing,
        TextStyle title,
        long titleColor
    ) {
        this.chip = chip;
        this.background = background;
        this.shape = shape;
        this.outerPadding = outerPadding;
        this.innerPadding = innerPadding;
        this.rowSpacing = rowSpacing;
        this.chipSpacing = chipSpacing;
        this.titleSpacing = titleSpacing;
        this.title = title;
        this.titleColor = titleColor;
    }


    @Override
    public boolean equals(Object other) {
        // Fields are checked in declaration order, and the first mismatch returns false;
        // titleColor is the last check and decides the result.
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaceFeatureSectionStyle)) {
            return false;
        } else {
            PlaceFeatureSectionStyle otherStyle = (PlaceFeatureSectionStyle)other;
            if (!Intrinsics.areEqual(this.chip, otherStyle.chip)) {
                return false;
            } else if (!ColorKt.equalsLong(this.background, otherStyle.background)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shape, otherStyle.shape)) {
                return false;
            } else if (!Intrinsics.areEqual(this.outerPadding, otherStyle.outerPadding)) {
                return false;
            } else if (!Intrinsics.areEqual(this.innerPadding, otherStyle.innerPadding)) {
                return false;
            } else if (!Dp.equalsFloat(this.rowSpacing, otherStyle.rowSpacing)) {
                return false;
            } else if (!Dp.equalsFloat(this.chipSpacing, otherStyle.chipSpacing)) {
                return false;
            } else if (!Dp.equalsFloat(this.titleSpacing, otherStyle.titleSpacing)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, otherStyle.title)) {
                return false;
            } else {
                return ColorKt.equalsLong(this.titleColor, otherStyle.titleColor);
            }
        }
    }


    @Override
    public int hashCode() {
        // Uses the usual fold over fields in declaration order: each step multiplies the running
        // hash by 31 and adds the next field's hash. With chip hashing to 1 and background to 2,
        // the first two steps give 31*1+2 = 33.
        int hash = this.chip.hashCode();
        hash = 31 * hash + ColorKt.hashLong(this.background);
        hash = 31 * hash + this.shape.hashCode();
        hash = 31 * hash + this.outerPadding.hashCode();
        hash = 31 * hash + this.innerPadding.hashCode();
        hash = 31 * hash + Dp.hashFloat(this.rowSpacing);
        hash = 31 * hash + Dp.hashFloat(this.chipSpacing);
        hash = 31 * hash + Dp.hashFloat(this.titleSpacing);
        hash = 31 * hash + this.title.hashCode();
        return 31 * hash + ColorKt.hashLong(this.titleColor);
    }

    @Override
    public String toString() {
        Chip chipValue = this.chip;
        // Colors and spacings are turned into text through their helpers, while the other fields
        // rely on their own toString.
        String backgroundText = ColorKt.toStringLong(this.background);
        Shape2 shapeValue = this.shape;
        Padding outerPaddingValue = this.outerPadding;
        Padding innerPaddingValue = this.innerPadding;
        String rowSpacingText = Dp.toStringFloat(this.rowSpacing);
        String chipSpacingText = Dp.toStringFloat(this.chipSpacing);
        String titleSpacingText = Dp.toStringFloat(this.titleSpacing);
        TextStyle titleValue = this.title;
        String titleColorText = ColorKt.toStringLong(this.titleColor);
        return "PlaceFeatureSectionStyle(chip=" + chipValue + ", background=" + backgroundText + ", shape=" + shapeValue + ", outerPadding=" + outerPaddingValue + ", innerPadding=" + innerPaddingValue + ", rowSpacing=" + rowSpacingText + ", chipSpacing=" + chipSpacingText + ", titleSpacing=" + titleSpacingText + ", title=" + titleValue + ", titleColor=" + titleColorText + ")";
    }


    /**
     * The marker parameter only makes this signature distinct; it is ignored, and every value
     * passes through unchanged.
     */
    public PlaceFeatureSectionStyle(Chip chip, long background, Shape2 shape, Padding outerPadding, Padding innerPadding, float rowSpacing, float chipSpacing, float titleSpacing, TextStyle title, long titleColor, DefaultConstructorMarker marker) {

        this(chip, background, shape, outerPadding, innerPadding, rowSpacing, chipSpacing, titleSpacing, title, titleColor);
    }


}
