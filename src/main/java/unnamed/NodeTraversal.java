/*
 * An explicit stack replaces recursion in this walk. Chains whose aggregate child mask lacks the
 * kind are skipped and their children queued instead. In other chains only the first node with the
 * kind is processed, and a ChildHolder with several matching children spreads them onto a second
 * stack.
 */
package unnamed;

public final class NodeTraversal {
    // Walks the child nodes depth-first and hands every node matching the mask to TargetNodes.
    public static final void visitChildren(TraversableNode $this$visitChildren) {
        int mask = NodeMasks.createMask(1024);
        // An unattached receiver is reported through throwIllegalState before the walk starts.
        if (!$this$visitChildren.getNodes().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitChildren called on an unattached node");
        }
        // Initial capacity 16; the stack holds nodes still to visit.
        NodeStack stack = new NodeStack<>(new erc.c[16], 0);
        erc.c nextChild = $this$visitChildren.getNodes().getChild();
        // Without a direct child, the node's children are gathered through addChildren instead.
        if (nextChild == null) {
            TraversalUtils.addChildren(stack, $this$visitChildren.getNodes(), false);
        } else {
            stack.push(nextChild);
        }
        while (stack.size() != 0) {
            erc.c node = (erc.c) stack.removeAt(stack.size() - 1);
            // The aggregate mask lacks the kind, so this chain is not scanned and its children are
            // queued instead.
            if ((node.getAggregateChildMask() & mask) == 0) {
                TraversalUtils.addChildren(stack, node, false);
                continue;
            }
            for (; node != null; node = node.getChild()) {
                if ((node.getKindSet() & mask) != 0) {
                    NodeStack stack2 = null;
                    while (node != null) {
                        if (node instanceof TargetNode) {
                            TargetNodes.visit((TargetNode) node);
                        } else if ((node.getKindSet() & mask) != 0 && node instanceof ChildHolder) {
                            erc.c next = ((ChildHolder) node).getHead();
                            int count = 0;
                            for (; next != null; next = next.getChild()) {
                                if ((next.getKindSet() & mask) != 0) {
                                    // The first matching child is followed in place; once a second
                                    // match appears, both go onto stack2 and are popped in turn.
                                    if (++count == 1) {
                                        node = next;
                                    } else {
                                        if (stack2 == null) {
                                            stack2 = new NodeStack<>(new erc.c[16], 0);
                                        }
                                        if (node != null) {
                                            stack2.push(node);
                                            node = null;
                                        }
                                        stack2.push(next);
                                    }
                                }
                            }
                            // Exactly one match: loop again on that child without touching stack2.
                            if (count == 1) {
                                continue;
                            }
                        }
                        node = TraversalUtils.popStack(stack2);
                    }
                    // Only the first matching node in a chain is processed; the rest of that chain
                    // is not scanned.
                    break;
                }
            }
        }
    }
}
