/*
 * Holds the nine styling values of an add-photo button as an immutable value: two size limits,
 * shape, padding, spacing, icon size, two long values and a text style. equals, hashCode and
 * toString all cover every field, so two styles built from the same arguments compare, hash and
 * print alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddPhotoButtonStyle {
    public final long background;
    public final long content;
    public final float contentSpacing;
    public final float height;
    public final float iconSize;
    public final float maxWidth;
    public final xqe padding;
    public final loj shape;
    public final isl text;

    /**
     * Overload that takes a DefaultConstructorMarker. The marker is ignored and every other
     * argument is passed on in the same order.
     */
    public AddPhotoButtonStyle(float f, float f2, loj shape, xqe paddingValues, float f3, float f4, long j, long j2, isl textStyle, DefaultConstructorMarker defaultConstructorMarker) {
        this(f, f2, shape, paddingValues, f3, f4, j, j2, textStyle);
    }

    /**
     * The arguments run height, maxWidth, shape, padding, contentSpacing, iconSize, background,
     * content, text. This differs from the alphabetical field order above, so positional calls
     * must follow this list.
     */
    public AddPhotoButtonStyle(float height, float maxWidth, loj shape, xqe padding, float contentSpacing, float iconSize, long background, long content, isl text) {
        this.height = height;
        this.maxWidth = maxWidth;
        this.shape = shape;
        this.padding = padding;
        this.contentSpacing = contentSpacing;
        this.iconSize = iconSize;
        this.background = background;
        this.content = content;
        this.text = text;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getMaxWidth() {
        return this.maxWidth;
    }

    public final loj getShape() {
        return this.shape;
    }

    public final xqe getPadding() {
        return this.padding;
    }

    public final float getContentSpacing() {
        return this.contentSpacing;
    }

    public final float getIconSize() {
        return this.iconSize;
    }

    public final long getBackground() {
        return this.background;
    }

    public final long getContent() {
        return this.content;
    }

    public final isl getText() {
        return this.text;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddPhotoButtonStyle)) {
            return false;
        }
        AddPhotoButtonStyle addPhotoButtonStyle = (AddPhotoButtonStyle) other;
        // The four float fields are compared through pt5.p and the two long fields through z13.m
        // rather than with ==. Shape, padding and text use Intrinsics.areEqual, which tolerates
        // nulls.
        return pt5.p(this.height, addPhotoButtonStyle.height) && pt5.p(this.maxWidth, addPhotoButtonStyle.maxWidth) && Intrinsics.areEqual(this.shape, addPhotoButtonStyle.shape) && Intrinsics.areEqual(this.padding, addPhotoButtonStyle.padding) && pt5.p(this.contentSpacing, addPhotoButtonStyle.contentSpacing) && pt5.p(this.iconSize, addPhotoButtonStyle.iconSize) && z13.m(this.background, addPhotoButtonStyle.background) && z13.m(this.content, addPhotoButtonStyle.content) && Intrinsics.areEqual(this.text, addPhotoButtonStyle.text);
    }

    public int hashCode() {
        // Folds the fields in constructor order with the usual multiply-by-31 step. Shape, padding
        // and text are dereferenced directly, so hashing needs them non-null even though equals
        // accepts nulls.
        return (((((((((((((((pt5.q(this.height) * 31) + pt5.q(this.maxWidth)) * 31) + this.shape.hashCode()) * 31) + this.padding.hashCode()) * 31) + pt5.q(this.contentSpacing)) * 31) + pt5.q(this.iconSize)) * 31) + z13.s(this.background)) * 31) + z13.s(this.content)) * 31) + this.text.hashCode();
    }

    public String toString() {
        // The float fields are rendered through pt5.r and the long fields through z13.t rather
        // than printed raw.
        return "AddPhotoButtonStyle(height=" + ((Object) pt5.r(this.height)) + ", maxWidth=" + ((Object) pt5.r(this.maxWidth)) + ", shape=" + this.shape + ", padding=" + this.padding + ", contentSpacing=" + ((Object) pt5.r(this.contentSpacing)) + ", iconSize=" + ((Object) pt5.r(this.iconSize)) + ", background=" + ((Object) z13.t(this.background)) + ", content=" + ((Object) z13.t(this.content)) + ", text=" + this.text + ')';
    }
}
