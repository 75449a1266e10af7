/*
 * Reports hasTarget for the first TargetNode reached in a node tree, or false when none is
 * reached. Matching uses the mask from NodeKindMask.of(1024). The root entry and its matching
 * delegates are visited first; the rest of the tree is then walked depth-first from a stack.
 * Delegating entries expand into their matching delegates: a single match is followed directly,
 * while several go onto a stack. An unattached root raises an illegal-state error, but only after
 * the root pass.
 */
package unnamed;

public final class NodeTraversalKt {
    public static final boolean hasTargetNode(ExperienceContract experienceContract) {
        int mask = NodeKindMask.of(1024);
        NodeTree.Entry root = experienceContract.getRoot();
        EntryVector mutableVector = null;
        // Visit the root node itself and its matching delegates first.
        while (root != null) {
            if (root instanceof TargetNode) {
                // The first target's answer is returned even when it is false, so later targets
                // are never checked.
                return TargetNodeKt.hasTarget$default((TargetNode) root, 0, 1, null);
            }
            // Only a delegating entry whose own kind set matches is expanded; any other non-target
            // entry ends this chain and the next entry comes from the stack.
            if ((root.getKindSet() & mask) != 0 && root instanceof DelegatingEntry) {
                int i = 0;
                for (NodeTree.Entry delegate = ((DelegatingEntry) root).getDelegate(); delegate != null; delegate = delegate.getNext()) {
                    if ((delegate.getKindSet() & mask) != 0) {
                        // The first matching delegate replaces the current entry. On the second
                        // match, the current entry and every later match are stacked. E.g.
                        // delegates A, B and C all matching: A becomes current, then A, B and C
                        // are pushed and i ends at 3.
                        if (++i == 1) {
                            root = delegate;
                        } else {
                            if (mutableVector == null) {
                                mutableVector = new EntryVector<>(new NodeTree.Entry[16], 0);
                            }
                            if (root != null) {
                                mutableVector.add(root);
                                root = null;
                            }
                            mutableVector.add(delegate);
                        }
                    }
                }
                // With exactly one match, the loop carries on with it and skips the pop.
                if (i == 1) {
                    continue;
                }
            }
            // The loop ends once pop yields null.
            root = NodeChainKt.pop(mutableVector);
        }
        if (!experienceContract.getRoot().isAttached()) {
            ErrorHelpers.throwIllegalState("visitChildren called on an unattached node");
        }
        // Then walk the children, descending only into branches that contain matching nodes.
        EntryVector mutableVector2 = new EntryVector<>(new NodeTree.Entry[16], 0);
        NodeTree.Entry next = experienceContract.getRoot().getNext();
        // When the root has no next entry, pushNode on the root seeds the stack; otherwise that
        // next entry is the seed.
        if (next == null) {
            NodeChainKt.pushNode(mutableVector2, experienceContract.getRoot(), false);
        } else {
            mutableVector2.add(next);
        }
        while (mutableVector2.getSize() != 0) {
            // Taking the last entry makes the walk depth-first.
            NodeTree.Entry listItem = (NodeTree.Entry) mutableVector2.removeAt(mutableVector2.getSize() - 1);
            if ((listItem.getAggregateChildMask() & mask) == 0) {
                NodeChainKt.pushNode(mutableVector2, listItem, false);
                continue;
            }
            // Scans the chain for the first entry whose own kind set matches; the break below
            // stops after expanding that entry, so later entries on this chain are not scanned.
            for (; listItem != null; listItem = listItem.getNext()) {
                if ((listItem.getKindSet() & mask) != 0) {
                    EntryVector mutableVector3 = null;
                    // Same delegate expansion as the root pass, with its own stack.
                    while (listItem != null) {
                        if (listItem instanceof TargetNode) {
                            return TargetNodeKt.hasTarget$default((TargetNode) listItem, 0, 1, null);
                        }
                        if ((listItem.getKindSet() & mask) != 0 && listItem instanceof DelegatingEntry) {
                            int i2 = 0;
                            for (NodeTree.Entry delegate2 = ((DelegatingEntry) listItem).getDelegate(); delegate2 != null; delegate2 = delegate2.getNext()) {
                                if ((delegate2.getKindSet() & mask) != 0) {
                                    if (++i2 == 1) {
                                        listItem = delegate2;
                                    } else {
                                        if (mutableVector3 == null) {
                                            mutableVector3 = new EntryVector<>(new NodeTree.Entry[16], 0);
                                        }
                                        if (listItem != null) {
                                            mutableVector3.add(listItem);
                                            listItem = null;
                                        }
                                        mutableVector3.add(delegate2);
                                    }
                                }
                            }
                            if (i2 == 1) {
                                continue;
                            }
                        }
                        listItem = NodeChainKt.pop(mutableVector3);
                    }
                    break;
                }
            }
        }
        // Reached when the stack empties without meeting any TargetNode.
        return false;
    }
}
