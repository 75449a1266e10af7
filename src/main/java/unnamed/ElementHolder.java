/*
 * Modifier element that holds a SuspendHandler. create builds a new SuspendHandlerNode from the
 * handler, and update rebinds an existing node to it. Equality and hashing depend only on the
 * handler, so holders with equal handlers count as the same element.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class ElementHolder extends ModifierNodeElementBase<SuspendHandlerNode> {
    public final SuspendHandler handler;

    public ElementHolder(SuspendHandler suspendHandler) {
        this.handler = suspendHandler;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof ElementHolder && Intrinsics.areEqual(this.handler, ((ElementHolder) object).handler);
    }

    public int hashCode() {
        return handler.hashCode();
    }

    public SuspendHandlerNode create() {
        return new SuspendHandlerNode(this.handler);
    }

    public void update(SuspendHandlerNode node) {
        node.bindHandler(this.handler);
    }
}
