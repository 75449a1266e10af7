/*
 * Describes a border by width, brush and shape as a modifier element: create builds a
 * BorderModifierNode from the three values, update copies them onto an existing node, and equals
 * and hashCode use the same three fields, so two elements built from identical values match and
 * hash alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BorderModifierElement extends ModifierNodeElementBase<BorderModifierNode> {

    public final float width;

    public final Brush brush;

    public final Shape2 shape;

    public BorderModifierElement(float width, Brush brush, Shape2 shape) {
        this.width = width;
        this.brush = brush;
        this.shape = shape;
    }

    /**
     * The marker parameter is ignored; this only forwards to the three-argument constructor.
     */
    public BorderModifierElement(float width, Brush brush, Shape2 shape, DefaultConstructorMarker marker) {
        this(width, brush, shape);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderModifierElement)) {
            return false;
        }
        BorderModifierElement borderModifierElement = (BorderModifierElement) other;
        // Width is compared through Dp.equalsImpl rather than ==, while brush and shape use the
        // null-tolerant Intrinsics.areEqual.
        return Dp.equalsImpl(this.width, borderModifierElement.width) && Intrinsics.areEqual(this.brush, borderModifierElement.brush) && Intrinsics.areEqual(this.shape, borderModifierElement.shape);
    }

    public int hashCode() {
        return (((Dp.hashCodeImpl(this.width) * 31) + this.brush.hashCode()) * 31) + this.shape.hashCode();
    }

    @Override
    public BorderModifierNode create() {
        return new BorderModifierNode(this.width, this.brush, this.shape, null);
    }

    @Override
    public void update(BorderModifierNode node) {
        // Every field is pushed onto the reused node, so no value from an earlier element is left
        // on it.
        node.setWidth(this.width);
        node.setBrush(this.brush);
        node.setShape(this.shape);
    }

    public String toString() {
        return "BorderModifierNodeElement(width=" + Dp.toStringImpl(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ')';
    }
}
