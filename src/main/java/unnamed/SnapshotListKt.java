/*
 * Walks a slot table to attach composition trace frames to exceptions, and counts nodes while
 * moving the slot cursor. attachError wraps an exception with a deferred call to buildList, which
 * joins frames collected at the cursor with frames from a TraceTable. prependCursor layers the
 * cursor's frames over an earlier table. countUntil moves the editor forward to a target group,
 * using advanceTo to close groups and countTrailing to seed its count.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SnapshotListKt {
    public static final ListState2 buildList(GroupAnchor composition, SlotEditor slots, TraceTable table) {
        if (composition != null) {
            slots.seekTo(composition);
        }
        List<ComposeStackTraceFrame> list = SlotTraces.collect$default(slots, null, 0, null, 7, null);
        ComposeStackTraceFrame lastOrNull = (ComposeStackTraceFrame) CollectionsKt.lastOrNull(list);
        // The last collected frame's offset is passed to the table; it is null when nothing was
        // collected, and then the table frames stay as they are.
        Integer valueOf = lastOrNull != null ? lastOrNull.getGroupOffset() : null;
        List<ComposeStackTraceFrame> frames = table.getFrames(valueOf);
        if (valueOf != null && !frames.isEmpty()) {
            ComposeStackTraceFrame first = (ComposeStackTraceFrame) CollectionsKt.first(frames);
            // Replaces only the first table frame, with a copy carrying that offset; the remaining
            // frames follow unchanged after drop(1).
            frames = CollectionsKt.plus((Collection) ListBuilderFactory.listOf(ComposeStackTraceFrame.copyWithDefaults$default(first, 0, null, valueOf, 3, null)), (Iterable) CollectionsKt.drop((Iterable) frames, 1));
        }
        return new ListState2(CollectionsKt.plus((Collection) list, (Iterable) frames), table.isComplete());
    }

    public static final Throwable wrapError(Throwable exception, TraceTable snapshotTable, SlotEditor slots, GroupAnchor composition) {
        return attachError(exception, snapshotTable, slots, composition);
    }

    public static final int countChunks(SlotEditor slots, GroupAnchor srcGroup, EventSource<Object> key) {
        return countUntil(slots, srcGroup, key);
    }

    public static final void skipChunks(SlotEditor slots, EventSource<Object> key, int index) {
        advanceTo(slots, key, index);
    }

    public static final TraceTable withCursor(TraceTable snapshotTable, SlotEditor slots) {
        return prependCursor(snapshotTable, slots);
    }

    public static final Throwable attachError(Throwable exception, final TraceTable snapshotTable, final SlotEditor slots, final GroupAnchor composition) {
        // With no table there is nothing to attach, so the exception is returned as it is.
        if (snapshotTable == null) {
            return exception;
        }
        // The frame list is built inside the lambda, so buildList runs only when TraceAttachments
        // calls it.
        return TraceAttachments.attach(exception, () -> buildList(composition, slots, snapshotTable));
    }

    // Counts the nodes emitted since the nearest enclosing node group up to the current group.
    public static final int countTrailing(SlotEditor userWriter) {
        int i = 0;
        int e0 = userWriter.getParent();
        // Climbs to the nearest ancestor that is a node, or to -1 when there is none, in which
        // case the scan starts at group 0.
        while (e0 >= 0 && !userWriter.isNode(e0)) {
            e0 = userWriter.parentOf(e0);
        }
        int i2 = e0 + 1;
        int c0 = userWriter.getCurrentGroup();
        // Groups that contain the current one are entered, and entering a node resets the count.
        // Other groups are skipped whole, adding 1 for a node or their nodeCount otherwise.
        // Example: nearest node at 2, current group 6; group 3 is a size-1 node (+1), group 4
        // encloses 6 and is entered, and group 5 is size 1 with nodeCount 2 (+2), giving 3.
        while (i2 < c0) {
            if (userWriter.isWithinGroup(c0, i2)) {
                if (userWriter.isNode(i2)) {
                    i = 0;
                }
                i2++;
            } else {
                i += userWriter.isNode(i2) ? 1 : userWriter.nodeCount(i2);
                i2 += userWriter.groupSize(i2);
            }
        }
        return i;
    }

    public static final int countUntil(SlotEditor slots, GroupAnchor srcGroup, EventSource<Object> key) {
        int C = slots.anchorIndex(srcGroup);
        // The target group must lie ahead of the cursor.
        if (!(slots.getCurrentGroup() < C)) {
            RuntimeChecks.fail("Check failed");
        }
        advanceTo(slots, key, C);
        int countTrailing = countTrailing(slots);
        // Descends toward C: node groups on the path are pushed to key and restart the count, and
        // each sibling group is skipped with the count from skipGroup added.
        while (slots.getCurrentGroup() < C) {
            if (slots.currentGroupContains(C)) {
                if (slots.isAtNode()) {
                    key.push(slots.nodeAt(slots.getCurrentGroup()));
                    countTrailing = 0;
                }
                slots.startGroup();
            } else {
                countTrailing += slots.skipGroup();
            }
        }
        if (!(slots.getCurrentGroup() == C)) {
            RuntimeChecks.fail("Check failed");
        }
        return countTrailing;
    }

    public static final void advanceTo(SlotEditor slots, EventSource<Object> key, int i) {
        // Closes groups until the parent contains the index; each closed node group pops its entry
        // from key, matching the push done in countUntil.
        while (!slots.parentContains(i)) {
            slots.skipToGroupEnd();
            if (slots.isNode(slots.getParent())) {
                key.pop();
            }
            slots.endGroup();
        }
    }

    public static final TraceTable prependCursor(final TraceTable previous, final SlotEditor slots) {
        return new TraceTable() {
            @Override
            public List<ComposeStackTraceFrame> getFrames(Integer num) {
                // The earlier table is always queried with null, and frames from the current
                // parent are placed before its frames; with no parent (e0 < 0), only the earlier
                // frames are returned.
                List<ComposeStackTraceFrame> frames = previous.getFrames(null);
                int e0 = slots.getParent();
                if (e0 < 0) {
                    return frames;
                }
                SlotEditor slotEditor = slots;
                return CollectionsKt.plus((Collection) SlotTraces.collect(slotEditor, num, e0, slotEditor.parentOf(e0)), (Iterable) frames);
            }

            @Override
            public boolean isComplete() {
                return previous.isComplete();
            }
        };
    }
}
