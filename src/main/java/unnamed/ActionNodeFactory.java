/*
 * Wraps a draw callback as a modifier element. create builds a DrawBlockNode around the callback,
 * and update passes the current callback to an existing node through updateBlock, so that node can
 * be reused.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class ActionNodeFactory extends ModifierNodeElementBase<DrawBlockNode> {
    public final Function1<DrawScope, Unit> block;

    public ActionNodeFactory(Function1<? super DrawScope, Unit> block) {
        this.block = (Function1<DrawScope, Unit>) block;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof ActionNodeFactory)) return false;

        // Callbacks are compared by reference, so two factories built from separate but identical
        // lambdas are unequal.
        return this.block == ((ActionNodeFactory) obj).block;
    }

    @Override
    public int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public DrawBlockNode create() {
        return new DrawBlockNode(this.block);
    }

    @Override
    public void update(DrawBlockNode node) {
        Function1<DrawScope, Unit> drawBlock = this.block;
        node.updateBlock(drawBlock);
    }
}
