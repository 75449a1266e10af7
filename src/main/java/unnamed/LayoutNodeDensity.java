/*
 * Presents a layout node as a PlacedElement.Scope, forwarding parent width, font scale, density
 * and layout direction to the node's own accessors.
 */
package unnamed;

public final class LayoutNodeDensity extends PlacedElement.Scope {
    public final androidx.compose.ui.node.i layoutNode;

    @Override
    public int getParentWidth() {
        return this.layoutNode.t0();
    }

    @Override
    public float getFontScale() {
        return this.layoutNode.w1();
    }

    @Override
    public float currentValue(KeyframeInterpolator interpolator, float value) {
        // A custom calculation takes precedence over the node's own value
        if (interpolator.getCalculation() != null) {
            // The calculation is called with this scope and the value, and its Number result is
            // narrowed to float.
            return ((Number) interpolator.getCalculation().invoke(this, value)).floatValue();
        }
        // Without a calculation, the node evaluates the interpolator itself from the same value.
        return this.layoutNode.a1(interpolator, value);
    }

    @Override
    public float getDensity() {
        return this.layoutNode.getDensity();
    }

    @Override
    public LayoutDirection getParentLayoutDirection() {
        return this.layoutNode.getLayoutDirection();
    }

    public LayoutNodeDensity(androidx.compose.ui.node.i layoutNode) {
        this.layoutNode = layoutNode;
    }
}
