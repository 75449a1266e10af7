/*
 * Holds optional styling values for a view: margins and paddings on each side, scale, alpha, line
 * limits, translation, gravity, priority, duration, elevation, rotation, z-index, a label and a
 * list of GeoZone items. All fields are final and any of them may be null. equals and hashCode
 * cover the same 23 fields in the same order with the same null handling, so equal instances
 * always hash alike. toString prints only the class name and the hash code.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StyleOptions {

    /**
     * Like the other Float fields, this is compared with Float.equals inside Intrinsics.areEqual,
     * so NaN matches NaN while 0.0f and -0.0f count as different.
     */
    public final Float alpha;

    public final Integer bottomMargin;

    public final Integer bottomPadding;

    public final Integer duration;

    public final Integer elevation;

    public final Integer endPadding;

    public final Integer gravity;

    /**
     * Compared with String.equals, so "Home" and "home" make two instances unequal; a null label
     * equals only another null label.
     */
    public final String label;

    public final Integer leftMargin;

    /**
     * Held by reference, not copied. Equality and hashing use the list's own equals and hashCode,
     * so element order matters, and changing the list after construction changes this object's
     * hash.
     */
    public final List<GeoZone> items;

    public final Integer maxLines;

    public final Integer minLines;

    public final Integer priority;

    public final Integer rightMargin;

    public final Integer rotation;

    /**
     * scaleX, scaleY, alpha, translationX and translationY are the only Float fields; every other
     * field except label and items is an Integer.
     */
    public final Float scaleX;

    public final Float scaleY;

    public final Integer startPadding;

    public final Float translationX;

    public final Float translationY;

    public final Integer topMargin;

    public final Integer topPadding;

    /**
     * This is the last field in equality and hashing, and the only one added to the hash without a
     * following multiply by 31.
     */
    public final Integer zIndex;

    /**
     * Stores each argument as given, with no copying and no defaults. The parameters run margins,
     * paddings, scale, alpha, lines, translation, items and then the rest, which is not the field
     * declaration order, so positional callers must follow this signature.
     */
    public StyleOptions(Integer leftMargin, Integer topMargin, Integer rightMargin, Integer bottomMargin, Integer startPadding, Integer endPadding, Integer topPadding, Integer bottomPadding, Float scaleX, Float scaleY, Float alpha, Integer maxLines, Integer minLines, Float translationX, Float translationY, List<GeoZone> items, Integer gravity, Integer priority, Integer duration, Integer elevation, Integer rotation, String label, Integer zIndex) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.translationX = translationX;
        this.translationY = translationY;
        this.items = items;
        this.gravity = gravity;
        this.priority = priority;
        this.duration = duration;
        this.elevation = elevation;
        this.rotation = rotation;
        this.label = label;
        this.zIndex = zIndex;
    }

    public final Integer getZIndex() {
        return this.zIndex;
    }

    public final Integer getLeftMargin() {
        return this.leftMargin;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final Float getAlpha() {
        return this.alpha;
    }

    public final Integer getRotation() {
        return this.rotation;
    }

    public final Integer getElevation() {
        return this.elevation;
    }

    public final Float getScaleY() {
        return this.scaleY;
    }

    public final Float getTranslationX() {
        return this.translationX;
    }

    public final Integer getMaxLines() {
        return this.maxLines;
    }

    public final Integer getMinLines() {
        return this.minLines;
    }

    public final Integer getBottomPadding() {
        return this.bottomPadding;
    }

    public final Float getTranslationY() {
        return this.translationY;
    }

    public final Integer getTopMargin() {
        return this.topMargin;
    }

    public final Integer getGravity() {
        return this.gravity;
    }

    public final Integer getPriority() {
        return this.priority;
    }

    public final Integer getTopPadding() {
        return this.topPadding;
    }

    public final Integer getStartPadding() {
        return this.startPadding;
    }

    public final Integer getEndPadding() {
        return this.endPadding;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List<GeoZone> getItems() {
        return this.items;
    }

    public final Integer getRightMargin() {
        return this.rightMargin;
    }

    public final Integer getBottomMargin() {
        return this.bottomMargin;
    }

    public final Float getScaleX() {
        return this.scaleX;
    }

    /**
     * Checks the fields in constructor order and returns false at the first mismatch; null or an
     * object of any other class fails the instanceof test and is never equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StyleOptions)) {
            return false;
        }
        StyleOptions styleOptions = (StyleOptions) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null against a value as different,
        // so any two instances with every field null are equal.
        if (!Intrinsics.areEqual(this.leftMargin, styleOptions.leftMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topMargin, styleOptions.topMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rightMargin, styleOptions.rightMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomMargin, styleOptions.bottomMargin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startPadding, styleOptions.startPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endPadding, styleOptions.endPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topPadding, styleOptions.topPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomPadding, styleOptions.bottomPadding)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scaleX, styleOptions.scaleX)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scaleY, styleOptions.scaleY)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.alpha, styleOptions.alpha)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maxLines, styleOptions.maxLines)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minLines, styleOptions.minLines)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationX, styleOptions.translationX)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationY, styleOptions.translationY)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, styleOptions.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gravity, styleOptions.gravity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priority, styleOptions.priority)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, styleOptions.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elevation, styleOptions.elevation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rotation, styleOptions.rotation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, styleOptions.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zIndex, styleOptions.zIndex)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order as hash = (hash + fieldHash) * 31, using 0 for null.
     * For example, with only leftMargin set to 1, that 1 is multiplied by 31 twenty-two times,
     * giving 31^22 wrapped to int.
     */
    public int hashCode() {
        Integer leftMargin = this.leftMargin;
        int hash = (leftMargin == null ? 0 : leftMargin.hashCode()) * 31;
        Integer topMargin = this.topMargin;
        hash = (hash + (topMargin == null ? 0 : topMargin.hashCode())) * 31;
        Integer rightMargin = this.rightMargin;
        hash = (hash + (rightMargin == null ? 0 : rightMargin.hashCode())) * 31;
        Integer bottomMargin = this.bottomMargin;
        hash = (hash + (bottomMargin == null ? 0 : bottomMargin.hashCode())) * 31;
        Integer startPadding = this.startPadding;
        hash = (hash + (startPadding == null ? 0 : startPadding.hashCode())) * 31;
        Integer endPadding = this.endPadding;
        hash = (hash + (endPadding == null ? 0 : endPadding.hashCode())) * 31;
        Integer topPadding = this.topPadding;
        hash = (hash + (topPadding == null ? 0 : topPadding.hashCode())) * 31;
        Integer bottomPadding = this.bottomPadding;
        hash = (hash + (bottomPadding == null ? 0 : bottomPadding.hashCode())) * 31;
        Float scaleX = this.scaleX;
        hash = (hash + (scaleX == null ? 0 : scaleX.hashCode())) * 31;
        Float scaleY = this.scaleY;
        hash = (hash + (scaleY == null ? 0 : scaleY.hashCode())) * 31;
        Float alpha = this.alpha;
        hash = (hash + (alpha == null ? 0 : alpha.hashCode())) * 31;
        Integer maxLines = this.maxLines;
        hash = (hash + (maxLines == null ? 0 : maxLines.hashCode())) * 31;
        Integer minLines = this.minLines;
        hash = (hash + (minLines == null ? 0 : minLines.hashCode())) * 31;
        Float translationX = this.translationX;
        hash = (hash + (translationX == null ? 0 : translationX.hashCode())) * 31;
        Float translationY = this.translationY;
        hash = (hash + (translationY == null ? 0 : translationY.hashCode())) * 31;
        List<GeoZone> items = this.items;
        hash = (hash + (items == null ? 0 : items.hashCode())) * 31;
        Integer gravity = this.gravity;
        hash = (hash + (gravity == null ? 0 : gravity.hashCode())) * 31;
        Integer priority = this.priority;
        hash = (hash + (priority == null ? 0 : priority.hashCode())) * 31;
        Integer duration = this.duration;
        hash = (hash + (duration == null ? 0 : duration.hashCode())) * 31;
        Integer elevation = this.elevation;
        hash = (hash + (elevation == null ? 0 : elevation.hashCode())) * 31;
        Integer rotation = this.rotation;
        hash = (hash + (rotation == null ? 0 : rotation.hashCode())) * 31;
        String label = this.label;
        hash = (hash + (label == null ? 0 : label.hashCode())) * 31;
        Integer zIndex = this.zIndex;
        // zIndex is added last without a multiply, so all-null fields give 0 and only zIndex = 5
        // gives 5.
        return hash + (zIndex != null ? zIndex.hashCode() : 0);
    }

    /**
     * Prints the simple class name and the decimal hash, for example StyleOptions@0 when every
     * field is null; unequal objects can print the same text.
     */
    public String toString() {
        String simpleName = StyleOptions.class.getSimpleName();
        int hashCode = hashCode();
        return simpleName + '@' + hashCode;
    }
}
