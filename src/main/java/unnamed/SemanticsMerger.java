/*
 * Returns the node's own SemanticsConfiguration unless r() is true and q() is false on it. In that
 * case it works on i() of that configuration and walks descendants from n() with a ryc stack,
 * folding each child's configuration in through s().
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class SemanticsMerger {
    public static final SemanticsConfiguration collectMergedConfig(jbj node) {
        SemanticsConfiguration semanticsConfiguration = node.e();
        if (semanticsConfiguration != null && semanticsConfiguration.r() && !semanticsConfiguration.q()) {
            semanticsConfiguration = semanticsConfiguration.i();
            ryc pending = new ryc(node.n().size());
            pending.s(node.n());
            while (pending.i()) {
                // Taking index b - 1 pops the most recently pushed child first, so the walk is
                // depth-first.
                jbj child = (jbj)pending.C(pending.b - 1);
                SemanticsConfiguration childConfiguration = child.e();
                // A child with no configuration or with r() true is neither folded in nor
                // descended into, and q() true stops descent after folding.
                if (childConfiguration == null || childConfiguration.r()) continue;
                semanticsConfiguration.s(childConfiguration);
                if (childConfiguration.q()) continue;
                pending.s(child.n());
            }
        }
        return semanticsConfiguration;
    }
}
