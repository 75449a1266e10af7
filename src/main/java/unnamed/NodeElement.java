/*
 * Modifier element that creates AlignmentNode instances from params and mode and pushes those
 * values into an existing node on update. The callback is stored but used by neither create,
 * update, equals nor hashCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class NodeElement extends ModifierNodeElementBase<AlignmentNode> {
    public final ContentColorLocal params;
    public final Function1<LabeledValueHolder, Unit> callback;
    public final Mode mode;

    public NodeElement(ContentColorLocal contentColorLocal, Function1<? super LabeledValueHolder, Unit> function1, Mode mode) {
        this.params = contentColorLocal;
        this.callback = (Function1<LabeledValueHolder, Unit>) function1;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeElement)) {
            return false;
        }
        NodeElement other = (NodeElement) obj;
        // Only params and mode are compared, so two elements that differ only in their callback
        // are equal.
        return Intrinsics.areEqual(this.params, other.params) && this.mode == other.mode;
    }

    @Override
    public int hashCode() {
        return this.params.hashCode() * 31 + this.mode.hashCode();
    }

    @Override
    public AlignmentNode create() {
        return new AlignmentNode(this.params, this.mode);
    }

    @Override
    public void update(AlignmentNode alignmentNode) {
        // Writes the same two values that create uses into a reused node, so a node ends up in the
        // same state as a freshly created one.
        alignmentNode.update(this.params, this.mode);
    }
}
