/*
 * urc element that creates a ScrollableNode from source.r(), and on update sets the same value as
 * an existing node's animation scope. Equality and hash depend on source alone, so two factories
 * over the same gle compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class StateWrapperFactory extends urc<ScrollableNode> {

    public final gle source;

    public StateWrapperFactory(gle scrollableState) {
        this.source = scrollableState;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StateWrapperFactory)
                    && Intrinsics.areEqual(this.source, ((StateWrapperFactory) other).source);
        }
        return true;
    }

    @Override
    public int hashCode() {
        gle source = this.source;
        if (source != null) {
            return source.hashCode();
        }
        return 0;
    }

    @Override
    public ScrollableNode create() {
        gle source = this.source;
        // A null source gives a node with a null scope rather than failing; update treats null the
        // same way.
        return new ScrollableNode(source != null ? source.r() : null);
    }

    @Override
    public void update(ScrollableNode node) {
        gle source = this.source;
        node.setAnimationScope(source != null ? source.r() : null);
    }
}
