/*
 * Helpers for modifier nodes and coroutine scopes. resolveGiven walks a node's ancestors and
 * returns the node recorded by captureIfNotReady, or null if none is recorded. defaultScope is a
 * Producer whose invocation runs createDefaultScope. createNestedScrollHolder wraps a time-series
 * source and a dispatcher in a nested-scroll modifier holder.
 */
package unnamed;

public final class StateUtilsKt {
    /**
     * A method reference, so invoking the producer calls createDefaultScope.
     */
    public static final Producer<CoroutineContextHolder> defaultScope = StateUtilsKt::createDefaultScope;

    /**
     * Stores the node and stops the walk once its coordinator is attached; otherwise continues.
     */
    public static boolean captureIfNotReady(NodeRef<ModifierNode> nodeRef, ModifierNode node) {
        boolean ready = node.getNodeCoordinator().isAttached();
        if (ready) {
            // A node is recorded only when its coordinator is attached. Later calls overwrite any
            // node stored before.
            nodeRef.node = node;
            return false;
        } else {
            return true;
        }
    }

    public static CoroutineContextHolder createDefaultScope() {
        CoroutineContextHolder scope =
                CoroutineScopes.createScope(DefaultDispatcher.INSTANCE);
        // The scope is handed to CoroutineScopes.cancel before it is returned.
        CoroutineScopes.cancel(
                scope,
                null,
                1,
                null);
        return scope;
    }

    public static final ModifierNode resolve(ModifierNode modifierNode) {
        return resolveGiven(modifierNode);
    }

    public static final Producer getDefaultScope() {
        return defaultScope;
    }

    public static final <T extends ModifierNode> T resolveGiven(T pastNode) {
        NodeRef<ModifierNode> nodeRef = new NodeRef<>();
        // The lambda captures nodeRef, so whatever captureIfNotReady stores is visible after the
        // walk ends.
        DelegatableNodeKt.visitAncestors(pastNode, (currentNode) -> StateUtilsKt.captureIfNotReady(nodeRef, currentNode));
        // If no node was recorded, this returns null. The cast to T is unchecked.
        return (T) nodeRef.node;
    }

    public static final ModifierHolder createNestedScrollHolder(TimeSeriesSource timeSeriesSource, NestedScrollDispatcher dispatcher) {
        return new NestedScrollModifierHolder(timeSeriesSource, dispatcher);
    }

}
