/*
 * Batches modifier-local change and invalidation requests and processes them together after the
 * owner finishes applying changes. addChangedNode records the layout node that contains the given
 * node, while invalidateNode and invalidateSubtree record the node itself. Each also stores its
 * key at the same index in a paired list and calls scheduleFlush, which registers one end-of-apply
 * listener per batch. flush walks the subtree below every recorded entry, collects
 * BackwardsCompatNode consumers that read the key, and then calls updateModifierLocalConsumer once
 * per collected node.
 */
package unnamed;

import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class NodeInvalidationTracker {
    public final Owner owner;
    /**
     * True from scheduleFlush until flush starts; while set, no further listener is registered.
     */
    public boolean scheduled;

    /**
     * The four lists are created on first use by their getters. flush reads the fields directly,
     * so a list that was never created is skipped.
     */
    public ItemList<BackwardsCompatNode> invalidatedNodes;

    /**
     * changedNodes at index i goes with changedModifiers at the same index; the two are appended
     * together and cleared together.
     */
    public ItemList<LayoutNode> changedNodes;

    /**
     * Paired by index with invalidatedNodes in the same way.
     */
    public ItemList<ModifierLocalKey<?>> invalidatedModifiers;

    public ItemList<ModifierLocalKey<?>> changedModifiers;

    public NodeInvalidationTracker(Owner owner) {
        this.owner = owner;
    }

    public final void addChangedNode(BackwardsCompatNode node, ModifierLocalKey<?> modifier) {
        ItemList itemList = getChangedNodes();
        // The change is recorded against the enclosing layout node, so flush starts its walk from
        // that layout node's head rather than from the node itself.
        LayoutNode layoutNode = NodeUtils.layoutNodeOf(node);

        itemList.add(layoutNode);
        getChangedModifiers().add(modifier);
        scheduleFlush();
    }

    public static UnitResult runFlush(NodeInvalidationTracker node) {
        // Adapter for the end-of-apply listener: runs flush and returns the UnitResult singleton.
        node.flush();
        return UnitResult.INSTANCE;
    }

    public final ItemList<LayoutNode> getChangedNodes() {
        ItemList<LayoutNode> list = changedNodes;
        if (list == null) {
            list = new ItemList<>(0, 1, null);
            changedNodes = list;
        }
        return list;
    }

    public final ItemList<ModifierLocalKey<?>> getInvalidatedModifiers() {
        ItemList<ModifierLocalKey<?>> list = invalidatedModifiers;
        if (list == null) {
            list = new ItemList<>(0, 1, null);
            invalidatedModifiers = list;
        }
        return list;
    }

    public final ItemList<BackwardsCompatNode> getInvalidatedNodes() {
        ItemList<BackwardsCompatNode> list = invalidatedNodes;
        if (list == null) {
            list = new ItemList<>(0, 1, null);
            invalidatedNodes = list;
        }
        return list;
    }

    public final ItemList<ModifierLocalKey<?>> getChangedModifiers() {
        ItemList<ModifierLocalKey<?>> list = changedModifiers;
        if (list == null) {
            list = new ItemList<>(0, 1, null);
            changedModifiers = list;
        }
        return list;
    }

    public final void invalidateNode(BackwardsCompatNode node, ModifierLocalKey<?> modifier) {
        ItemList itemList = getInvalidatedNodes();
        itemList.add(node);
        getInvalidatedModifiers().add(modifier);
        scheduleFlush();
    }

    public final void scheduleFlush() {
        if (scheduled) {
            return;
        }
        // Set before registering, so requests made before the listener fires only append to the
        // lists and add no second listener.
        scheduled = true;
        owner.registerOnEndApplyChangesListener(() -> runFlush(this));
    }

    public final void visitSubtreeIf(UiModifier.Node startNode, ModifierLocalKey<?> modifier, Set<BackwardsCompatNode> pointerInputNodes) {
        // Only nodes whose kind set includes this mask are examined. A chain is skipped when its
        // aggregate child kind set lacks the mask.
        int kind = NodeKindMask.of(32);
        if (!startNode.getNode().isAttached()) {
            ThrowHelpersKt.throwIllegalState("visitSubtreeIf called on an unattached node");
        }
        NodeStack<UiModifier.Node> stack = new NodeStack<>(new UiModifier.Node[16], 0);
        // The search begins below startNode: at its next node in the chain, or, when there is
        // none, at whatever NodeUtils.addChildren pushes for it.
        UiModifier.Node child = startNode.getNode().getChild();
        if (child == null) {
            NodeUtils.addChildren(stack, startNode.getNode(), false);
        } else {
            stack.push(child);
        }
        outer:
        while (stack.size() != 0) {
            // Depth-first: the most recently pushed node is taken next.
            UiModifier.Node e = stack.removeAt(stack.size() - 1);
            if ((e.getAggregateChildKindSet() & kind) != 0) {
                // Walks down the chain from e through getChild and stops at the first detached
                // node.
                for (UiModifier.Node node = e; node != null && node.isAttached(); node = node.getChild()) {
                    if ((node.getKindSet() & kind) != 0) {
                        UiModifier.Node node2 = node;
                        NodeStack<UiModifier.Node> stack2 = null;
                        // Walks delegates: node2 is the current candidate and stack2 holds
                        // siblings waiting to be visited.
                        while (node2 != null) {
                            if (node2 instanceof ConfigurableSource) {
                                ConfigurableSource source = (ConfigurableSource) node2;
                                if (source instanceof BackwardsCompatNode) {
                                    BackwardsCompatNode pointerInputNode = (BackwardsCompatNode) source;
                                    if ((pointerInputNode.getElement() instanceof ObserverNode) && pointerInputNode.getReadValues().contains(modifier)) {
                                        // Collects consumers whose element is an ObserverNode and
                                        // that have read this key. The HashSet keeps one entry
                                        // when a node is reached from several recorded roots.
                                        pointerInputNodes.add(pointerInputNode);
                                    }
                                }
                                // this node provides the value itself, so its subtree is skipped
                                if (source.getOptions().contains(modifier)) {
                                    // Leaving through the outer label also drops any pending
                                    // delegates in stack2 and the rest of the chain.
                                    continue outer;
                                }
                            } else if (((node2.getKindSet() & kind) != 0) && (node2 instanceof ChildContainer)) {
                                // Counts matching children. The first one becomes node2 directly;
                                // from the second on, the held node2 and each further child go
                                // onto stack2, so a single match continues without allocating a
                                // stack.
                                int i = 0;
                                for (UiModifier.Node child2 = ((ChildContainer) node2).getChildHead(); child2 != null; child2 = child2.getChild()) {
                                    if ((child2.getKindSet() & kind) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node2 = child2;
                                        } else {
                                            if (stack2 == null) {
                                                stack2 = new NodeStack<>(new UiModifier.Node[16], 0);
                                            }
                                            if (node2 != null) {
                                                stack2.push(node2);
                                                node2 = null;
                                            }
                                            stack2.push(child2);
                                        }
                                    }
                                }
                                // With exactly one match the loop continues on that child; with
                                // none or several, the next node comes from stack2.
                                if (i == 1) {
                                    continue;
                                }
                            }
                            node2 = NodeUtils.pop(stack2);
                        }
                    }
                }
            }
            // Reached only when no provider of the key was found in e's chain; pushes e's children
            // so the search continues below them.
            NodeUtils.addChildren(stack, e, false);
        }
    }

    public final void flush() {
        // Reset first, so scheduleFlush can register again for requests made after this point.
        scheduled = false;
        // Shared by both passes, so a consumer found from a changed entry and from an invalidated
        // entry is updated once.
        HashSet<BackwardsCompatNode> hashSet = new HashSet<>();
        ItemList<LayoutNode> list = changedNodes;
        if (list != null) {
            Object[] array = list.content;
            // Iterates only the first size slots of the backing array, and takes the key from the
            // same index of the paired list.
            int length = list.size;
            for (int index = 0; index < length; index++) {
                LayoutNode nodeList = (LayoutNode) array[index];
                ModifierLocalKey<?> modifier = (ModifierLocalKey<?>) getChangedModifiers().get(index);
                // An entry whose layout node head has detached since it was recorded is dropped
                // without a visit.
                if (nodeList.getNodes().getHead().isAttached()) {
                    visitSubtreeIf(nodeList.getNodes().getHead(), modifier, hashSet);
                }
            }
            list.clear();
            ItemList<ModifierLocalKey<?>> modifiers = changedModifiers;
            if (modifiers != null) {
                modifiers.clear();
            }
        }
        ItemList<BackwardsCompatNode> nodes = invalidatedNodes;
        if (nodes != null) {
            Object[] array = nodes.content;
            int length = nodes.size;
            for (int index = 0; index < length; index++) {
                BackwardsCompatNode node = (BackwardsCompatNode) array[index];
                ModifierLocalKey<?> modifier = (ModifierLocalKey<?>) getInvalidatedModifiers().get(index);
                if (node.isAttached()) {
                    visitSubtreeIf(node, modifier, hashSet);
                }
            }
            nodes.clear();
            ItemList<ModifierLocalKey<?>> modifiers = invalidatedModifiers;
            if (modifiers != null) {
                modifiers.clear();
            }
        }
        // Updates run only after both passes have finished collecting, in HashSet iteration order,
        // which is unspecified.
        Iterator<BackwardsCompatNode> iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            BackwardsCompatNode node = iterator.next();
            node.updateModifierLocalConsumer();
        }
    }

    /**
     * Records the request exactly as invalidateNode does.
     */
    public final void invalidateSubtree(BackwardsCompatNode node, ModifierLocalKey<?> modifier) {
        ItemList itemList = getInvalidatedNodes();
        itemList.add(node);
        getInvalidatedModifiers().add(modifier);
        scheduleFlush();
    }
}
