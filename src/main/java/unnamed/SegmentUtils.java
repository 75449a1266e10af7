/*
 * Walks linked segments through Segment.nextOrClosed, where the CLOSED tag marks a closed chain.
 * findOrCreate moves forward to the first segment that is not removed and whose id reaches the
 * target, creating and linking any missing ones, and returns that segment or CLOSED wrapped by
 * Result. findLast follows the links to the final node.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SegmentUtils {
    public static final Tag CLOSED = new Tag("CLOSED");

    public static final Tag getClosed() {
        return CLOSED;
    }

    public static final <S extends SegmentBase<S>> Object findOrCreate(S current, final long id, Function2<? super Long, ? super S, ? extends S> createSegment) {
        while (true) {
            if (current.id >= id && !current.isRemoved()) {
                return Result.wrap(current);
            }
            Object tmpNext = Segment.nextOrClosed(current);
            if (tmpNext == CLOSED) {
                return Result.wrap(CLOSED);
            }
            SegmentBase segment = (SegmentBase) tmpNext;
            if (segment == null) {
                // The new segment's id is one past current's: from id 4 it creates 5.
                segment = createSegment.invoke(Long.valueOf(current.id + 1), current);
                // Another segment was linked first; read the link again.
                if (!current.trySetNext(segment)) {
                    continue;
                }
                // After the link succeeds, a current that is already marked removed is removed
                // now.
                if (current.isRemoved()) {
                    current.remove();
                }
            }
            current = (S) segment;
        }
    }

    public static final <N extends Segment<N>> N findLast(N node) {
        while (true) {
            Object obj = Segment.nextOrClosed(node);
            if (obj == CLOSED) {
                return node;
            }
            Segment segment = (N) ((Segment) obj);
            if (segment == null) {
                // A null link on a node that is not the tail is read again.
                if (node.isTail()) {
                    return node;
                }
            } else {
                node = (N) segment;
            }
        }
    }
}
