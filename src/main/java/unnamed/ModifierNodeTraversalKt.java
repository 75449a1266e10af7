/*
 * Searches attached Compose modifier nodes of the kind given by NodeKind.mask(262144) for nodes
 * with a matching traverse key, walking either up through ancestors or down through the subtree.
 * Ancestor walks start just above the caller in its own layout node's chain and follow getParent.
 * They then jump to the parent layout node's tail. The descending walks use an explicit stack:
 * each chain is scanned through getChild, and then that item's layout children are pushed. Every
 * walk opens DelegatingNode delegates with the same inline-or-pending scheme.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ModifierNodeTraversalKt {
    /**
     * Calls function1 on each matching ancestor, nearest first, where a match has the same
     * traverse key as t and passes the same-type check; a false result stops the walk at once. If
     * t is not attached, throwIllegalState is called first.
     */
    public static final <T extends ModifierNode> void visitAncestors(T t, Function1<? super T, Boolean> function1) {
        NodeChain chain;
        // The mask is computed once per call, and every kind-set test below compares node or
        // aggregate bits against it.
        int mask = NodeKind.mask(262144);
        if (!t.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitAncestors called on an unattached node");
        }
        // The walk starts at t's parent, so t itself is never handed to the callback.
        Modifier.Node ancestor = t.getModifier().getParent();
        androidx.compose.ui.node.LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(t);
        while (true) {
            if (layoutNode == null) {
                break;
            }
            // When the head's aggregate child kind set lacks the mask, none of this layout node's
            // chain is scanned and the walk goes straight to the parent layout node.
            if ((layoutNode.getNodes().getHead().getAggregateChildKindSet() & mask) != 0) {
                Modifier.Node node = ancestor;
                while (node != null) {
                    // Only nodes whose own kind set carries the mask are examined; the others are
                    // passed over, but the climb still goes through them.
                    if ((node.getKindSet() & mask) != 0) {
                        MutableVector pending = null;
                        Modifier.Node node2 = node;
                        while (node2 != null) {
                            if (node2 instanceof ModifierNode) {
                                ModifierNode modifierNode = (ModifierNode) node2;
                                // Keys are compared with Intrinsics.areEqual, so two null keys
                                // count as equal; the type check must pass as well.
                                if (Intrinsics.areEqual(t.getTraverseKey(), modifierNode.getTraverseKey()) && ClassUtils.areObjectsOfSameType(t, modifierNode)) {
                                    if (!((Boolean) ((Function1) function1).invoke(modifierNode)).booleanValue()) {
                                        return;
                                    }
                                }
                            } else if ((node2.getKindSet() & mask) != 0 && (node2 instanceof DelegatingNode)) {
                                // i counts the delegates carrying the mask. The first one replaces
                                // node2 and is examined next without any allocation. Once a second
                                // appears, the first is moved into pending along with it and node2
                                // is cleared, so every later match goes to pending too. Example:
                                // delegates A (match), B (no match), C (match) leave node2 null
                                // and pending holding A and C.
                                int i = 0;
                                for (Modifier.Node delegate = ((DelegatingNode) node2).getDelegate(); delegate != null; delegate = delegate.getChild()) {
                                    if ((delegate.getKindSet() & mask) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node2 = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node2 != null) {
                                                pending.add(node2);
                                                node2 = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                // With exactly one matching delegate, the loop goes round again
                                // with that delegate as node2 instead of popping from pending.
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Otherwise the next node comes from pending; once this yields null,
                            // the inner loop ends and the walk moves to the chain parent.
                            node2 = DelegatableNodes.pop(pending);
                        }
                    }
                    Modifier.Node node3 = node.getParent();
                    node = node3;
                }
            }
            Modifier.Node node4 = null;
            // After the chain is done, the walk resumes at the parent layout node's tail; at the
            // root, layoutNode becomes null and the loop breaks on the next pass.
            layoutNode = layoutNode.getParent();
            if (layoutNode != null && (chain = layoutNode.getNodes()) != null) {
                node4 = chain.getTail();
            }
            ancestor = node4;
        }
    }

    /**
     * Same upward walk as visitAncestors, but it starts from a ModifierHolder and matches on obj
     * alone, with no type check. The callback sees every ancestor ModifierNode whose traverse key
     * equals obj and stops the walk by returning false.
     */
    public static final void visitAncestorsByKey(ModifierHolder modifierHolder, Object obj, Function1<? super ModifierNode, Boolean> function1) {
        NodeChain chain;
        int mask = NodeKind.mask(262144);
        if (!modifierHolder.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitAncestors called on an unattached node");
        }
        Modifier.Node ancestor = modifierHolder.getModifier().getParent();
        androidx.compose.ui.node.LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(modifierHolder);
        while (true) {
            Modifier.Node tail = null;
            if (layoutNode != null) {
                // z becomes true only when the callback returns false, and the check right after
                // it then returns at once.
                boolean z = false;
                if ((layoutNode.getNodes().getHead().getAggregateChildKindSet() & mask) != 0) {
                    Modifier.Node node = ancestor;
                    while (node != null) {
                        if ((node.getKindSet() & mask) != 0) {
                            MutableVector pending = null;
                            Modifier.Node node2 = node;
                            while (node2 != null) {
                                if (node2 instanceof ModifierNode) {
                                    ModifierNode modifierNode = (ModifierNode) node2;
                                    if (Intrinsics.areEqual(obj, modifierNode.getTraverseKey()) && !((Boolean) function1.invoke(modifierNode)).booleanValue()) {
                                        z = true;
                                    }
                                    if (z) {
                                        return;
                                    }
                                } else if ((node2.getKindSet() & mask) != 0 && (node2 instanceof DelegatingNode)) {
                                    int i = 0;
                                    for (Modifier.Node delegate = ((DelegatingNode) node2).getDelegate(); delegate != null; delegate = delegate.getChild()) {
                                        if ((delegate.getKindSet() & mask) != 0) {
                                            i++;
                                            if (i == 1) {
                                                node2 = delegate;
                                            } else {
                                                if (pending == null) {
                                                    pending = new MutableVector(new Modifier.Node[16], 0);
                                                }
                                                if (node2 != null) {
                                                    pending.add(node2);
                                                    node2 = null;
                                                }
                                                pending.add(delegate);
                                            }
                                        }
                                    }
                                    if (i == 1) {
                                        continue;
                                    }
                                }
                                node2 = DelegatableNodes.pop(pending);
                            }
                        }
                        Modifier.Node node3 = node.getParent();
                        node = node3;
                    }
                }
                layoutNode = layoutNode.getParent();
                if (layoutNode != null && (chain = layoutNode.getNodes()) != null) {
                    tail = chain.getTail();
                }
                ancestor = tail;
            } else {
                // Passing beyond the root ends the walk normally, without a result.
                return;
            }
        }
    }

    /**
     * Returns the nearest ancestor ModifierNode whose traverse key equals obj, or null once the
     * root is passed without a match. The first match ends the search, so no callback is involved.
     */
    public static final ModifierNode findNearestMatch(ModifierHolder modifierHolder, Object obj) {
        NodeChain chain;
        int mask = NodeKind.mask(262144);
        if (!modifierHolder.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitAncestors called on an unattached node");
        }
        Modifier.Node ancestor = modifierHolder.getModifier().getParent();
        androidx.compose.ui.node.LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(modifierHolder);
        while (true) {
            if (layoutNode == null) {
                return null;
            }
            if ((layoutNode.getNodes().getHead().getAggregateChildKindSet() & mask) != 0) {
                Modifier.Node node = ancestor;
                while (node != null) {
                    if ((node.getKindSet() & mask) != 0) {
                        MutableVector pending = null;
                        Modifier.Node node2 = node;
                        while (node2 != null) {
                            if (node2 instanceof ModifierNode) {
                                ModifierNode modifierNode = (ModifierNode) node2;
                                if (Intrinsics.areEqual(obj, modifierNode.getTraverseKey())) {
                                    return modifierNode;
                                }
                            }
                            // This test is not an else branch, so a non-matching ModifierNode that
                            // is also a DelegatingNode still has its delegates searched; in the
                            // visit methods above, such a node's delegates are not opened.
                            if ((node2.getKindSet() & mask) != 0 && (node2 instanceof DelegatingNode)) {
                                int i = 0;
                                for (Modifier.Node delegate = ((DelegatingNode) node2).getDelegate(); delegate != null; delegate = delegate.getChild()) {
                                    if ((delegate.getKindSet() & mask) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node2 = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node2 != null) {
                                                pending.add(node2);
                                                node2 = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node2 = DelegatableNodes.pop(pending);
                        }
                    }
                    Modifier.Node node3 = node.getParent();
                    node = node3;
                }
            }
            Modifier.Node node4 = null;
            layoutNode = layoutNode.getParent();
            if (layoutNode != null && (chain = layoutNode.getNodes()) != null) {
                node4 = chain.getTail();
            }
            ancestor = node4;
        }
    }

    /**
     * Returns the nearest ancestor that has t's traverse key and passes the same-type check, cast
     * to T, or null when there is none up to the root. As in findNearestMatch, the delegates of
     * non-matching ModifierNodes are searched too.
     */
    public static final <T extends ModifierNode> T findNearestEquivalent(T t) {
        NodeChain chain;
        int mask = NodeKind.mask(262144);
        if (!t.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitAncestors called on an unattached node");
        }
        Modifier.Node ancestor = t.getModifier().getParent();
        androidx.compose.ui.node.LayoutNode layoutNode = DelegatableNodes.requireLayoutNode(t);
        while (true) {
            if (layoutNode == null) {
                return null;
            }
            if ((layoutNode.getNodes().getHead().getAggregateChildKindSet() & mask) != 0) {
                Modifier.Node node = ancestor;
                while (node != null) {
                    if ((node.getKindSet() & mask) != 0) {
                        MutableVector pending = null;
                        Modifier.Node node2 = node;
                        while (node2 != null) {
                            if (node2 instanceof ModifierNode) {
                                ModifierNode modifierNode = (ModifierNode) node2;
                                if (Intrinsics.areEqual(t.getTraverseKey(), modifierNode.getTraverseKey()) && ClassUtils.areObjectsOfSameType(t, modifierNode)) {
                                    return (T) modifierNode;
                                }
                            }
                            if ((node2.getKindSet() & mask) != 0 && (node2 instanceof DelegatingNode)) {
                                int i = 0;
                                for (Modifier.Node delegate = ((DelegatingNode) node2).getDelegate(); delegate != null; delegate = delegate.getChild()) {
                                    if ((delegate.getKindSet() & mask) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node2 = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node2 != null) {
                                                pending.add(node2);
                                                node2 = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node2 = DelegatableNodes.pop(pending);
                        }
                    }
                    Modifier.Node node3 = node.getParent();
                    node = node3;
                }
            }
            Modifier.Node node4 = null;
            layoutNode = layoutNode.getParent();
            if (layoutNode != null && (chain = layoutNode.getNodes()) != null) {
                node4 = chain.getTail();
            }
            ancestor = node4;
        }
    }

    /**
     * Visits matching descendants of t depth first: first the rest of t's own chain below it, then
     * the chains of descendant layout nodes. A match needs t's traverse key and the same-type
     * check, and any other node counts as ContinueTraversal. CancelTraversal ends the whole walk.
     * SkipSubtreeAndContinueTraversal abandons the current stack item, including its remaining
     * chain nodes and its layout children, and moves to the next item.
     */
    public static final <T extends ModifierNode> void visitSubtree(T t, Function1<? super T, ? extends TraversalResult> function1) {
        int mask = NodeKind.mask(262144);
        if (!t.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        MutableVector stack = new MutableVector(new Modifier.Node[16], 0);
        // When t has a child in its own chain, the walk starts there; when t is the last node, the
        // stack is seeded through addLayoutNodeChildren from t instead.
        Modifier.Node child = t.getModifier().getChild();
        if (child == null) {
            DelegatableNodes.addLayoutNodeChildren(stack, t.getModifier(), false);
        } else {
            stack.add(child);
        }
        stackLoop:
        while (stack.getSize() != 0) {
            // Taking from the end makes the stack last-in first-out, so one branch is finished
            // before the items pushed earlier.
            Modifier.Node listItem = (Modifier.Node) stack.removeAt(stack.getSize() - 1);
            // When the popped node's aggregate kind set lacks the mask, its chain is not scanned,
            // but its layout children are still pushed at the bottom of the loop.
            if ((listItem.getAggregateChildKindSet() & mask) != 0) {
                // The chain scan stops at the first detached node, so nodes after it in that chain
                // are not visited.
                for (Modifier.Node listItem2 = listItem; listItem2 != null && listItem2.isAttached(); listItem2 = listItem2.getChild()) {
                    if ((listItem2.getKindSet() & mask) != 0) {
                        MutableVector pending = null;
                        Modifier.Node node = listItem2;
                        while (node != null) {
                            if (node instanceof ModifierNode) {
                                ModifierNode modifierNode = (ModifierNode) node;
                                TraversalResult traversalResult = Intrinsics.areEqual(t.getTraverseKey(), modifierNode.getTraverseKey()) && ClassUtils.areObjectsOfSameType(t, modifierNode) ? (TraversalResult) ((Function1) function1).invoke(modifierNode) : TraversalResult.ContinueTraversal;
                                if (traversalResult == TraversalResult.CancelTraversal) {
                                    return;
                                }
                                if (traversalResult == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                    // Skipping jumps past addLayoutNodeChildren below, so this
                                    // item's layout children are never pushed.
                                    continue stackLoop;
                                }
                            } else if ((node.getKindSet() & mask) != 0 && (node instanceof DelegatingNode)) {
                                int i = 0;
                                for (Modifier.Node delegate = ((DelegatingNode) node).getDelegate(); delegate != null; delegate = delegate.getChild()) {
                                    if ((delegate.getKindSet() & mask) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node != null) {
                                                pending.add(node);
                                                node = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node = DelegatableNodes.pop(pending);
                        }
                    }
                }
            }
            // Children are pushed only after the chain has been scanned, so an item's own matches
            // reach the callback before those of its descendants.
            DelegatableNodes.addLayoutNodeChildren(stack, listItem, false);
        }
    }

    /**
     * Same descending walk as visitSubtree, but it starts from a ModifierHolder and matches on obj
     * alone, with no type check; the callback's TraversalResult has the same three effects.
     */
    public static final void visitSubtreeByKey(ModifierHolder modifierHolder, Object obj, Function1<? super ModifierNode, ? extends TraversalResult> function1) {
        int mask = NodeKind.mask(262144);
        if (!modifierHolder.getModifier().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        MutableVector stack = new MutableVector(new Modifier.Node[16], 0);
        Modifier.Node child = modifierHolder.getModifier().getChild();
        if (child == null) {
            DelegatableNodes.addLayoutNodeChildren(stack, modifierHolder.getModifier(), false);
        } else {
            stack.add(child);
        }
        stackLoop:
        while (stack.getSize() != 0) {
            Modifier.Node listItem = (Modifier.Node) stack.removeAt(stack.getSize() - 1);
            if ((listItem.getAggregateChildKindSet() & mask) != 0) {
                for (Modifier.Node listItem2 = listItem; listItem2 != null && listItem2.isAttached(); listItem2 = listItem2.getChild()) {
                    if ((listItem2.getKindSet() & mask) != 0) {
                        MutableVector pending = null;
                        Modifier.Node node = listItem2;
                        while (node != null) {
                            if (node instanceof ModifierNode) {
                                ModifierNode modifierNode = (ModifierNode) node;
                                // Nodes whose key differs from obj count as ContinueTraversal, so
                                // the walk passes through them without calling function1.
                                TraversalResult traversalResult = Intrinsics.areEqual(obj, modifierNode.getTraverseKey()) ? (TraversalResult) function1.invoke(modifierNode) : TraversalResult.ContinueTraversal;
                                if (traversalResult == TraversalResult.CancelTraversal) {
                                    return;
                                }
                                if (traversalResult == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                    continue stackLoop;
                                }
                            } else if ((node.getKindSet() & mask) != 0 && (node instanceof DelegatingNode)) {
                                int i = 0;
                                for (Modifier.Node delegate = ((DelegatingNode) node).getDelegate(); delegate != null; delegate = delegate.getChild()) {
                                    if ((delegate.getKindSet() & mask) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node = delegate;
                                        } else {
                                            if (pending == null) {
                                                pending = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node != null) {
                                                pending.add(node);
                                                node = null;
                                            }
                                            pending.add(delegate);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node = DelegatableNodes.pop(pending);
                        }
                    }
                }
            }
            DelegatableNodes.addLayoutNodeChildren(stack, listItem, false);
        }
    }
}
