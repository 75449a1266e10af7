/*
 * Carries a pointer hover icon setting as an urc element. create builds a bsf node from the icon
 * and the override flag, and update pushes both values into an existing node through R2 and S2.
 * Equality and hashing use both fields, with the icon compared through Intrinsics.areEqual.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PointerHoverIconElement extends urc<bsf> {
    public final csf icon;
    public final boolean overrideDescendants;
    public PointerHoverIconElement(csf icon, boolean overrideDescendants) {
        this.icon = icon;
        this.overrideDescendants = overrideDescendants;
    }
    @Override
    public bsf create() {
        return new bsf(this.icon, this.overrideDescendants);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointerHoverIconElement)) {
            return false;
        }
        PointerHoverIconElement pointerHoverIconElement = (PointerHoverIconElement) obj;
        if (Intrinsics.areEqual(this.icon, pointerHoverIconElement.icon)) {
            return this.overrideDescendants == pointerHoverIconElement.overrideDescendants;
        } else {
            return false;
        }
    }
    @Override
    public int hashCode() {
        // The icon's hash is scaled by 31 and the flag's is added; for example, an icon hash of 10
        // with true gives 310 + 1231 = 1541.
        return (this.icon.hashCode() * 31) + Boolean.hashCode(this.overrideDescendants);
    }
    @Override
    public void update(bsf node) {
        node.R2(this.icon);
        node.S2(this.overrideDescendants);
    }
    @Override
    public String toString() {
        csf icon = this.icon;
        boolean overrideDescendants = this.overrideDescendants;
        // The text is labelled PointerHoverIconModifierElement, not the class name.
        StringBuilder sb = new StringBuilder("PointerHoverIconModifierElement(icon=");
        sb.append(icon);
        sb.append(", overrideDescendants=");
        sb.append(overrideDescendants);
        sb.append(")");
        return sb.toString();
    }
}
