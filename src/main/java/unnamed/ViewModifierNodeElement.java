/*
 * Carries a weight and a fill flag. create builds a new ModifierNode2 from them, and update copies
 * both into an existing node. equals and hashCode both use the two fields.
 */
package unnamed;

public final class ViewModifierNodeElement extends ModifierNodeElementBase<ModifierNode2> {
    public final boolean fill;
    public final float weight;

    public ViewModifierNodeElement(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }

    @Override // unnamed.ModifierNodeElementBase
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        ViewModifierNodeElement that;
        if (other instanceof ViewModifierNodeElement) {
            that = (ViewModifierNodeElement) other;
        } else {
            that = null;
        }
        if (that == null) {
            return false;
        }
        return this.weight == that.weight && this.fill == that.fill;
    }

    @Override // unnamed.ModifierNodeElementBase
    public int hashCode() {
        // For example, weight 1f with fill true gives 1065353216*31, which wraps to -1333788672,
        // plus Boolean.hashCode(true) 1231, for a total of -1333787441.
        return (Float.hashCode(this.weight) * 31) + Boolean.hashCode(this.fill);
    }

    @Override // unnamed.ModifierNodeElementBase
    public ModifierNode2 create() {
        return new ModifierNode2(this.weight, this.fill);
    }

    @Override // unnamed.ModifierNodeElementBase
    public void update(ModifierNode2 node) {
        // Both fields are always overwritten, so a reused node ends up matching this element
        // exactly, just as if create had built it.
        node.setWeight(this.weight);
        node.setFill(this.fill);
    }
}
