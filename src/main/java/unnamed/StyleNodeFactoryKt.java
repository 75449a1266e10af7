/*
 * Resolves a NodeStyle by visiting a holder's ancestors under the key "StyleOuterNode" and letting
 * a StyleModifierNode transform the base style.
 */
package unnamed;

public final class StyleNodeFactoryKt {
    /**
     * Returns false after a StyleModifierNode writes its result into ref, and true for any other
     * node.
     */
    public static boolean tryApplyStyle(ValueRef<NodeStyle> ref, int i, NodeStyle nodeStyle, ModifierNode modifierNode) {
        if (modifierNode instanceof StyleModifierNode) {
            // The style is applied to the base style passed in, not to an earlier result.
            ref.element = ((StyleModifierNode) modifierNode).applyStyle(i, nodeStyle);
            return false;
        }
        return true;
    }

    // Applies the first style node found among the ancestors to the base style.
    public static final NodeStyle resolveStyleNode(ModifierHolder modifierHolder, int i, NodeStyle baseStyle) {
        ValueRef<NodeStyle> refObjectRef = new ValueRef<>();
        refObjectRef.element = baseStyle;
        ModifierNodeTraversalKt.visitAncestorsByKey(modifierHolder, "StyleOuterNode", node -> tryApplyStyle(refObjectRef, i, baseStyle, node));
        // With no style node among the ancestors, the base style comes back unchanged.
        return refObjectRef.element;
    }
}
