/*
 * Builds a tbj for a layout node from the first modifier node that matches mask lpd.a(8). The
 * search walks the node chain and follows nf5 delegates. The layout node's configuration, or a new
 * SemanticsConfiguration when it has none, goes into the tbj. The other helpers derive sort keys
 * by offsetting node.s() and a key from node.B().
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class SemanticsNodes {
    public static final tbj createSemanticsNode(androidx.compose.ui.node.f layoutNode, boolean mergingEnabled) {
        yod nodes = layoutNode.u0();
        int mask = lpd.a(8);
        // When the chain's aggregate bits lack the mask, the walk is skipped and found stays null.
        int aggregate = yod.c(nodes) & mask;
        erc.c found = null;
        // Look for the first semantics modifier node in the chain, descending into delegating nodes.
        if (aggregate != 0) {
            search:
            for (erc.c node = nodes.l(); node != null; node = node.W1()) {
                if ((node.a2() & mask) != 0) {
                    erc.c current = node;
                    ozc pending = null;
                    while (current != null) {
                        if (current instanceof pbj) {
                            found = current;
                            break search;
                        }
                        // A delegating node with exactly one matching delegate is followed
                        // directly. With several matches, all go to pending, and current continues
                        // from kf5.b(pending); with none, current also comes from kf5.b(pending).
                        if ((current.a2() & mask) != 0 && current instanceof nf5) {
                            erc.c delegate = ((nf5) current).C2();
                            int matches = 0;
                            for (; delegate != null; delegate = delegate.W1()) {
                                if ((delegate.a2() & mask) != 0) {
                                    if (++matches == 1) {
                                        current = delegate;
                                    } else {
                                        if (pending == null) {
                                            pending = new ozc<>(new erc.c[16], 0);
                                        }
                                        // When a second match appears, the first one, held in
                                        // current, is moved to pending, so no match is dropped.
                                        if (current != null) {
                                            pending.b(current);
                                            current = null;
                                        }
                                        pending.b(delegate);
                                    }
                                }
                            }
                            if (matches == 1) {
                                continue;
                            }
                        }
                        current = kf5.b(pending);
                    }
                }
                // The walk stops at the first node whose V1() bits lack the mask.
                if ((node.V1() & mask) == 0) {
                    break;
                }
            }
        }
        // The found node is cast to pbj, and its r() becomes the semantics modifier node of the
        // result.
        erc.c semanticsNode = ((pbj) found).r();
        SemanticsConfiguration configuration = layoutNode.e();
        if (configuration == null) {
            configuration = new SemanticsConfiguration();
        }
        return new tbj(semanticsNode, mergingEnabled, layoutNode, configuration);
    }

    public static final int accessMergedSortKey(tbj node) {
        return getMergedSortKey(node);
    }

    public static final boh accessKeyForSemantics(tbj node) {
        return getKeyForSemantics(node);
    }

    public static final int accessUnmergedSortKey(tbj node) {
        return getUnmergedSortKey(node);
    }

    /**
     * Merged keys sit 1000000000 above unmerged keys for the same s(). Example: s() of 5 gives
     * 2000000005 here and 1000000005 unmerged. An s() above 147483647 wraps negative here.
     */
    public static final int getMergedSortKey(tbj node) {
        return node.s() + 2000000000;
    }

    public static final boh getKeyForSemantics(tbj node) {
        return ibj.b(node.B(), pcj.a.U());
    }

    public static final int getUnmergedSortKey(tbj node) {
        return node.s() + 1000000000;
    }
}
