/*
 * Modifier element keyed by a single Alignment.Key. create builds a ScaleModifierNode with the
 * key, and update pushes the key into an existing node through setConfig. Equality and hash depend
 * only on the key, so two elements with equal keys count as the same.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleModifierElement extends ModifierNodeElement<ScaleModifierNode> {
    public final Alignment.Key key;

    public ScaleModifierElement(Alignment.Key key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        ScaleModifierElement that;
        if (other instanceof ScaleModifierElement) {
            that = (ScaleModifierElement) other;
        } else {
            that = null;
        }
        if (that == null) {
            return false;
        }
        // Intrinsics.areEqual treats two null keys as equal and otherwise calls equals.
        return Intrinsics.areEqual(key, that.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public ScaleModifierNode create() {
        return new ScaleModifierNode(key);
    }

    @Override
    public void update(ScaleModifierNode node) {
        node.setConfig(key);
    }
}
