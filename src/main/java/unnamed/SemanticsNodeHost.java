/*
 * Holds a root node, a SemanticsOwner and an int-keyed node store, and passes semantics
 * configurations to the registered listeners in list order.
 */
package unnamed;

import androidx.compose.ui.node.f;
import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class SemanticsNodeHost {
    public final f node;
    public final SemanticsOwner owner;
    public final IntObjectMap<f> nodeStore;
    public final ListenerList<SemanticsListener> listeners;

    public SemanticsNodeHost(
        final f node,
        final SemanticsOwner owner,
        final IntObjectMap<f> nodeStore
    ) {
        this.node = node;
        this.owner = owner;
        this.nodeStore = nodeStore;
        this.listeners = new ListenerList<>(2);
    }

    public final SemanticsNodeInfo childAt(int index) {
        return this.nodeStore.get(index);
    }

    public final ListenerList<SemanticsListener> getListeners() {
        return listeners;
    }

    public final SemanticsNodeInfo getRoot() {
        return this.node;
    }

    /**
     * Returns a new SemanticsNode around the root on each call, paired with a fresh
     * SemanticsConfiguration rather than any stored one.
     */
    public final SemanticsNode getNode() {
        return new SemanticsNode(this.owner, false, this.node, new SemanticsConfiguration());
    }

    public final void applySemantics(final SemanticsNodeInfo node, final SemanticsConfiguration configuration) {
        // The array and the size are read once before the loop, so a listener added during
        // dispatch is not called in this pass.
        final Object[] array = this.listeners.content;
        for (int i = 0, size = this.listeners.size; i < size; ++i) {
            ((SemanticsListener) array[i]).apply(node, configuration);
        }
    }

}
