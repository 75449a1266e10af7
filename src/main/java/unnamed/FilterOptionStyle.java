/*
 * Holds eleven settings in final fields: a shape, content padding, icon size and spacing, an icon
 * tint switch, and pairs of stroke widths, text values and ChipColorSet values, one of each pair
 * for the selected state and one for the unselected state. Callers pass the current selection to
 * styleFor, strokeWidthFor or textFor to get the matching member of a pair. The plain getters
 * return the settings that both states share. Equality, hashing and toString cover all eleven
 * fields, and the four float fields go through pt5.p, pt5.q and pt5.r rather than the float
 * operators.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterOptionStyle {
    public final loj shape;
    /**
     * Only one of the two stroke widths applies at a time, and strokeWidthFor chooses it from the
     * selection flag.
     */
    public final float selectedStrokeWidth;
    public final float unselectedStrokeWidth;
    public final xqe contentPadding;
    public final float iconSpacing;
    public final float iconSize;
    public final boolean tintIcons;
    public final isl text;
    public final isl textSelected;
    public final ChipColorSet selected;
    public final ChipColorSet unselected;

    /**
     * Stores every argument as given with no checks, so a null reference is accepted here but
     * makes hashCode throw later.
     */
    public FilterOptionStyle(loj shape, float selectedStrokeWidth, float unselectedStrokeWidth, xqe contentPadding,
                           float iconSpacing, float iconSize, boolean tintIcons, isl text,
                           isl textSelected, ChipColorSet selected, ChipColorSet unselected) {
        this.shape = shape;
        this.selectedStrokeWidth = selectedStrokeWidth;
        this.unselectedStrokeWidth = unselectedStrokeWidth;
        this.contentPadding = contentPadding;
        this.iconSpacing = iconSpacing;
        this.iconSize = iconSize;
        this.tintIcons = tintIcons;
        this.text = text;
        this.textSelected = textSelected;
        this.selected = selected;
        this.unselected = unselected;
    }

    /**
     * Passing true returns selected and false returns unselected; strokeWidthFor and textFor
     * choose the same way.
     */
    public final ChipColorSet styleFor(boolean isSelected) {
        return isSelected ? this.selected : this.unselected;
    }

    public final xqe getContentPadding() {
        return this.contentPadding;
    }

    public final float getIconSize() {
        return this.iconSize;
    }

    public final float getIconSpacing() {
        return this.iconSpacing;
    }

    public final loj getShape() {
        return this.shape;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterOptionStyle)) {
            return false;
        }
        FilterOptionStyle filterOptionStyle = (FilterOptionStyle) obj;
        // Float fields are compared through pt5.p and reference fields through Intrinsics.areEqual. Any field
        // added here must also be added to hashCode and toString.
        return Intrinsics.areEqual(this.shape, filterOptionStyle.shape) && 
               pt5.p(this.selectedStrokeWidth, filterOptionStyle.selectedStrokeWidth) && 
               pt5.p(this.unselectedStrokeWidth, filterOptionStyle.unselectedStrokeWidth) && 
               Intrinsics.areEqual(this.contentPadding, filterOptionStyle.contentPadding) && 
               pt5.p(this.iconSpacing, filterOptionStyle.iconSpacing) && 
               pt5.p(this.iconSize, filterOptionStyle.iconSize) && 
               this.tintIcons == filterOptionStyle.tintIcons && 
               Intrinsics.areEqual(this.text, filterOptionStyle.text) && 
               Intrinsics.areEqual(this.textSelected, filterOptionStyle.textSelected) && 
               Intrinsics.areEqual(this.selected, filterOptionStyle.selected) && 
               Intrinsics.areEqual(this.unselected, filterOptionStyle.unselected);
    }

    public final boolean getTintIcons() {
        return this.tintIcons;
    }

    public final float strokeWidthFor(boolean isSelected) {
        return isSelected ? this.selectedStrokeWidth : this.unselectedStrokeWidth;
    }

    /**
     * The unsuffixed text field holds the unselected value, so true gives textSelected and false
     * gives text.
     */
    public final isl textFor(boolean isSelected) {
        return isSelected ? this.textSelected : this.text;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiply-by-31 scheme in the same order equals compares them.
        // Floats are hashed with pt5.q and the boolean with Boolean.hashCode, and hashCode is
        // called directly on each reference field, so each must be non-null here.
        return (((((((((((((((((((this.shape.hashCode() * 31) + pt5.q(this.selectedStrokeWidth)) * 31) + 
                   pt5.q(this.unselectedStrokeWidth)) * 31) + this.contentPadding.hashCode()) * 31) + 
                   pt5.q(this.iconSpacing)) * 31) + pt5.q(this.iconSize)) * 31) + 
                   Boolean.hashCode(this.tintIcons)) * 31) + this.text.hashCode()) * 31) + 
                   this.textSelected.hashCode()) * 31) + this.selected.hashCode()) * 31) + 
                   this.unselected.hashCode();
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order and formats each float through pt5.r
        // instead of plain concatenation.
        return "FilterOptionStyle(shape=" + this.shape + 
               ", selectedStrokeWidth=" + pt5.r(this.selectedStrokeWidth) + 
               ", unselectedStrokeWidth=" + pt5.r(this.unselectedStrokeWidth) + 
               ", contentPadding=" + this.contentPadding + 
               ", iconSpacing=" + pt5.r(this.iconSpacing) + 
               ", iconSize=" + pt5.r(this.iconSize) + 
               ", tintIcons=" + this.tintIcons + 
               ", text=" + this.text + 
               ", textSelected=" + this.textSelected + 
               ", selected=" + this.selected + 
               ", unselected=" + this.unselected + ")";
    }

    /**
     * The trailing DefaultConstructorMarker argument is accepted but ignored; every other argument goes unchanged to
     * the main constructor.
     */
    public FilterOptionStyle(loj shape, float selectedStrokeWidth, float unselectedStrokeWidth, xqe contentPadding,
                           float iconSpacing, float iconSize, boolean tintIcons, isl text,
                           isl textSelected, ChipColorSet selected, ChipColorSet unselected, DefaultConstructorMarker marker) {
        this(shape, selectedStrokeWidth, unselectedStrokeWidth, contentPadding, iconSpacing, iconSize, tintIcons,
                text, textSelected, selected, unselected);
    }
}
