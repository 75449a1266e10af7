/*
 * Helpers for a node tree: hit-testing a point against a node's bounds in root coordinates,
 * attaching a child to a container, and visiting a node before its descendants. The access$
 * methods only forward to the matching helper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NodeUtils {
    public static final boolean access$containsPoint(BoundedNode node, long point) {
        return containsPoint(node, point);
    }

    public static final void access$linkChild(ContainerNode container, ChildNode child) {
        linkChild(container, child);
    }

    public static final void access$visitThenTraverse(ModifierNode node, Function1 predicate) {
        visitThenTraverse(node, predicate);
    }

    public static final boolean containsPoint(BoundedNode node, long point) {
        // A detached node and detached layout coordinates both count as a miss.
        if (!node.getNode().isAttached()) {
            return false;
        }
        EventData coordinates = NodeLookups.findLayout(node).getCoordinates();
        if (!coordinates.isAttached()) {
            return false;
        }
        // Position and point halves hold float bits, but size halves hold ints cast to float; both
        // edges are inclusive, so left 10 with width 20 accepts x from 10 to 30.
        long position = EventDataUtils.positionInRoot(coordinates);
        float left = Float.intBitsToFloat((int) (position >> 32));
        float top = Float.intBitsToFloat((int) (position & 4294967295L));
        // Point and size are packed as two 32-bit halves (x/width high, y/height low)
        return left <= Float.intBitsToFloat((int) (point >> 32)) && Float.intBitsToFloat((int) (point >> 32)) <= left + ((float) ((int) (node.getSize() >> 32))) && top <= Float.intBitsToFloat((int) (point & 4294967295L)) && Float.intBitsToFloat((int) (point & 4294967295L)) <= top + ((float) ((int) (node.getSize() & 4294967295L)));
    }

    public static final void linkChild(ContainerNode container, ChildNode child) {
        // Registration happens before onChildAdded, so the callback runs with the child already
        // registered.
        container.registerChild(child);
        container.onChildAdded(child);
    }

    public static final <T extends ModifierNode> void visitThenTraverse(T t, Function1<? super T, ? extends TraversalResult> predicate) {
        // The predicate sees the node itself first; descendants are visited only when it returns
        // ContinueTraversal.
        if (predicate.invoke(t) == TraversalResult.ContinueTraversal) {
            NodeTraversal.traverseDescendants(t, predicate);
        }
    }
}
