/*
 * Rejects a detached modifier node through ThrowHelpersKt.throwIllegalState, then returns the View
 * that ModifierNodes.findView gives, passed through NullChecks.checkNotNull.
 */
package unnamed;

import android.view.View;

public final class NodeViewKt {
    public static final View requireView(ModifierHolder node) {
        if (!node.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("Cannot get View because the Modifier node is not currently attached.");
        }
        return (View) NullChecks.checkNotNull(ModifierNodes.findView(node));
    }
}
