/*
 * Searches below a node that passes W().h() for a descendant ys7 that also passes it. On a hit it
 * stores that descendant's kf5.q(...).R() value on the node and registers the value with the
 * registry returned by ip3.a. The search is a depth-first walk over erc.c entries using an
 * explicit ozc stack. It follows W1 sibling links and opens nf5 delegating nodes, and the mask
 * bits read from V1() and a2() decide which entries it enters.
 */
package unnamed;

public final class FocusTargetFinder {

    // If this node has focus, records the key hash of its first focused child focus target
    // and registers it with the saveable state registry.
    public static final boolean findFocusTarget(ys7 node) {
        // A node that fails W().h() is not searched and reports false.
        if (!node.W().h()) {
            return false;
        }
        int mask = lpd.a(1024);
        if (!node.r().f2()) {
            ko9.b("visitChildren called on an unattached node");
        }
        // Explicit stack with 16 initial slots. The last entry pushed is popped first, which makes
        // the walk depth-first.
        ozc branches = new ozc<>(new erc.c[16], 0);
        erc.c firstChild = node.r().W1();
        // When r() has no W1 link, kf5.a pushes r()'s children instead.
        if (firstChild == null) {
            kf5.a(branches, node.r(), false);
        } else {
            branches.b(firstChild);
        }
        while (branches.q() != 0) {
            erc.c current = (erc.c) branches.w(branches.q() - 1);
            // An entry whose V1() bits miss the mask is not inspected itself; only its children
            // are pushed.
            if ((current.V1() & mask) == 0) {
                kf5.a(branches, current, false);
                continue;
            }
            // Follows W1 siblings to the first one whose a2() has the mask. After that entry and
            // its delegates are handled, break leaves the sibling loop.
            for (; current != null; current = current.W1()) {
                if ((current.a2() & mask) != 0) {
                    bgi.a noEntry = null;
                    ozc delegates = null;
                    while (current != null) {
                        if (current instanceof ys7) {
                            ys7 target = (ys7) current;
                            if (target.W().h()) {
                                int childHash = kf5.q(target).R();
                                // W2 stores childHash. Any earlier entry from O2 has a() called on
                                // it before V2 stores the new one.
                                node.W2(childHash);
                                bgi registry = ip3.a(node, egi.f());
                                bgi.a previousEntry = node.O2();
                                if (previousEntry != null) {
                                    previousEntry.a();
                                }
                                // The key is "pfc" followed by the node's own kf5.q(...).R().
                                // Without a registry, V2 receives null.
                                node.V2(registry != null
                                        ? registry.b("pfc" + kf5.q(node).R(), () -> depthValue(childHash))
                                        : noEntry);
                                return true;
                            }
                        } else if ((current.a2() & mask) != 0 && current instanceof nf5) {
                            erc.c delegate = ((nf5) current).C2();
                            // Counts the delegates that have the mask. The first match becomes
                            // current and the walk continues on it. From the second match on,
                            // current and each further match are pushed onto delegates, and kf5.b
                            // pops them one at a time.
                            int matches = 0;
                            for (; delegate != null; delegate = delegate.W1()) {
                                if ((delegate.a2() & mask) != 0) {
                                    if (++matches == 1) {
                                        current = delegate;
                                    } else {
                                        if (delegates == null) {
                                            delegates = new ozc<>(new erc.c[16], 0);
                                        }
                                        if (current != null) {
                                            delegates.b(current);
                                            current = null;
                                        }
                                        delegates.b(delegate);
                                    }
                                }
                            }
                            if (matches == 1) {
                                continue;
                            }
                        }
                        current = kf5.b(delegates);
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Boxes the int for the registry supplier, so the value registered is childHash itself.
     */
    public static final Object depthValue(int value) {
        return value;
    }
}
