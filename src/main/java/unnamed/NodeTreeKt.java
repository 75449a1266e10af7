/*
 * Starting from node.N1(), moves along A0() links until the current node's A0() is null or has a
 * null k0(), then returns w0().B2() of the node it reached.
 */
package unnamed;

public final class NodeTreeKt {
    public static final androidx.compose.ui.node.j findRootCoordinator(androidx.compose.ui.node.j node) {
        androidx.compose.ui.node.f current = node.N1();
        // Walks up the parents until one without a k0() node is reached
        while (true) {
            androidx.compose.ui.node.f parent = current.A0();
            if ((parent != null ? parent.k0() : null) == null) {
                return current.w0().B2();
            }
            androidx.compose.ui.node.f nodeParent = current.A0();
            androidx.compose.ui.node.f parentCoordinator = nodeParent != null ? nodeParent.k0() : null;
            // parentCoordinator is not null here, because the check above would have returned;
            // a1() decides whether the walk steps to A0() itself or to its k0().
            if (parentCoordinator.a1()) {
                current = current.A0();
            } else {
                current = current.A0().k0();
            }
        }
    }
}
