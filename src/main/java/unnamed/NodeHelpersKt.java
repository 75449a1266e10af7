/*
 * Two helpers that pass the result of androidx.compose.ui.platform.i.a on a node, with the given
 * local, to dp3.b and axe.a respectively.
 */
package unnamed;

public final class NodeHelpersKt {
    public static final mih createInteropFlow(androidx.compose.ui.node.f node, to3 local) {
        return dp3.b(androidx.compose.ui.platform.i.a(node), local);
    }

    public static final zwe createInteropState(androidx.compose.ui.node.f node, to3 local) {
        return axe.a(androidx.compose.ui.platform.i.a(node), local);
    }
}
