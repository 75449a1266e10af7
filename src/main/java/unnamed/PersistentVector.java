/*
 * Immutable list stored as a trie of 32-slot Object[] nodes plus a separate tail array holding the
 * last elements. shift is the root level's bit shift, stepping by 5 per level. Every update copies
 * only the arrays on the path it touches and returns a new vector sharing the rest. Appends fill
 * the tail, and growRoot pushes a full tail into the trie, adding a root level when needed.
 * Inserts and removals before the tail ripple one element through each later leaf via a
 * ValueHolder2, ending at the tail.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class PersistentVector<E> extends AbstractPersistentList<E>
        implements PersistentList<E> {

    public final Object[] root;
    public final Object[] tail;
    public final int size;
    public final int shift;

    public PersistentVector(final Object[] root, Object[] tail, int size, int shift) {
        this.root = root;
        this.tail = tail;
        this.size = size;
        this.shift = shift;

        // A size of 32 or less only logs a warning; construction still goes ahead.
        if (!(size() > 32)) {
            String message = "Trie-based persistent vector should have at least 33 elements, got " + size();
            Timber.w(message);
        }

        // The tail may hold at most 32 elements and never more than its array length.
        Assertions2.check(size() - BitUtils.tailOffset(size()) <= Math.min(tail.length, 32));
    }

    @Override
    public PersistentList<E> filter(final Function1<? super E, Boolean> predicate) {
        final PersistentListBuilder<E> builder = builder();
        builder.filter(predicate);
        return builder.build();
    }

    @Override
    public PersistentList<E> addAt(int index, final E value) {
        // index may equal size, which appends. Positions at or past tailOffset touch only the
        // tail. Earlier positions insert into the trie, and the element pushed out of the trie's
        // last leaf comes back in holder and becomes tail slot 0.
        IndexChecks.checkPositionIndex(index, size());
        if (index == size()) {
            return addElement(value);
        }
        final int offset = tailOffset();
        if (index >= offset) {
            return insertIntoTail(root, index - offset, value);
        }
        final ValueHolder2<Object> holder = new ValueHolder2<>(null);
        return insertIntoTail(
                copyAndInsert(root, shift, index, value, holder),
                0,
                holder.get());
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public E get(int index) {
        IndexChecks.checkElementIndex(index, size());
        // index & 0x1f is the slot inside a 32-element leaf; for example, index 37 lands in slot
        // 5.
        return (E) leafFor(index)[index & 0x1f];
    }

    /**
     * Descends from root one level per 5 bits of shift, choosing the child for index at each
     * level, until shift reaches 0. Tail indices skip the trie entirely.
     */
    public final Object[] leafFor(int index) {
        if (tailOffset() <= index) {
            return tail;
        }
        Object[] node = root;
        for (int i = shift; i > 0; i -= 5) {
            node = (Object[]) node[BitUtils.indexSegment(index, i)];
        }
        return node;
    }

    @Override
    public PersistentList<E> removeAt(final int index) {
        IndexChecks.checkElementIndex(index, size());
        final int offset = tailOffset();
        final Object[] localRoot = root;
        if (index >= offset) {
            return removeElement(localRoot, offset, shift, index - offset);
        }
        // The holder is seeded with the tail's first element. Removing from the trie shifts each
        // later leaf left, with the next leaf's first element filling the freed last slot, so
        // tail[0] moves into the trie and is then removed from the tail at position 0.
        final ValueHolder2<Object> leafHolder = new ValueHolder2<>(tail[0]);
        return removeElement(
                removeFromLeaf(localRoot, shift, index, leafHolder),
                offset,
                shift,
                0);
    }

    @Override
    public PersistentListBuilder<E> builder() {
        return new PersistentListBuilder<>(this, root, tail, shift);
    }

    /**
     * Returns a copied path with newValue at index and everything after it in this subtree moved
     * one slot right. The element that falls off each leaf's last slot is left in holder, and each
     * following non-null sibling is rewritten with that element inserted at its index 0.
     */
    public final Object[] copyAndInsert(final Object[] root, int shift, final int index, final Object newValue, final ValueHolder2<Object> holder) {
        final int indexSegment = BitUtils.indexSegment(index, shift);
        if (shift == 0) {
            Object[] newRoot;
            if (indexSegment == 0) {
                newRoot = new Object[32];
            } else {
                newRoot = Arrays.copyOf(root, 32);
            }
            ArrayCopy.copy(root, newRoot, indexSegment + 1, indexSegment, 31);
            holder.set(root[31]);
            newRoot[indexSegment] = newValue;
            return newRoot;
        }
        final Object[] nodeToInsert = Arrays.copyOf(root, 32);
        shift -= 5;
        nodeToInsert[indexSegment] = copyAndInsert(
                (Object[]) root[indexSegment],
                shift,
                index,
                newValue,
                holder);
        int i = indexSegment + 1;
        while (i < 32 && nodeToInsert[i] != null) {
            nodeToInsert[i] = copyAndInsert(
                    (Object[]) root[i],
                    shift,
                    0,
                    holder.get(),
                    holder);
            i++;
        }
        return nodeToInsert;
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        IndexChecks.checkPositionIndex(index, size());
        // The last argument is the tree height: shift 5 gives 2 levels and shift 10 gives 3.
        return new PersistentListIterator<>(root, tail, index, size(), shift / 5 + 1);
    }

    /**
     * A full tail cannot take another element. Its last element, localTail[31], is set aside, the
     * shifted 32-slot array goes into the trie as a leaf, and the set-aside element starts a new
     * tail.
     */
    public final PersistentVector<E> insertIntoTail(Object[] root, int indexInTail, Object newValue) {
        final int sizeInTail = size() - tailOffset();
        final Object[] newTail = Arrays.copyOf(tail, 32);
        final Object[] localTail = tail;
        if (sizeInTail < 32) {
            ArrayCopy.copy(localTail, newTail, indexInTail + 1, indexInTail, sizeInTail);
            newTail[indexInTail] = newValue;
            return new PersistentVector<>(root, newTail, size() + 1, shift);
        }
        Object removedValue = localTail[31];
        int nextIndex = sizeInTail - 1;
        ArrayCopy.copy(localTail, newTail, indexInTail + 1, indexInTail, nextIndex);
        newTail[indexInTail] = newValue;
        return growRoot(root, newTail, BitUtils.singleLeafArray(removedValue));
    }

    /**
     * Detaches the leaf on the path to lastIndex and stores it in holder. Returns null when the
     * removed path runs through slot 0 and nothing remains below, so the parent clears its own
     * slot too.
     */
    public final Object[] popLeaf(final Object[] root, int shift, final int lastIndex, final ValueHolder2<Object> holder) {
        final int indexSegment = BitUtils.indexSegment(lastIndex, shift);
        Object[] newRoot = null;
        if (shift == 5) {
            holder.set(root[indexSegment]);
        } else {
            Object[] child = (Object[]) root[indexSegment];
            newRoot = popLeaf(child, shift - 5, lastIndex, holder);
        }
        if (newRoot == null && indexSegment == 0) {
            return null;
        }
        Object[] newRootCopy = Arrays.copyOf(root, 32);
        newRootCopy[indexSegment] = newRoot;
        return newRootCopy;
    }

    /**
     * Used when the tail would become empty. The trie's last leaf is popped to serve as the new
     * tail, and if the root then uses only slot 0, that child becomes the root and shift drops by
     * 5.
     */
    public final PersistentList<E> withoutLast(Object[] root, int tailOffset, int shift) {
        if (shift == 0) {
            Object[] singleElementTail = (root.length == 33)
                    ? Arrays.copyOf(root, 32)
                    : root;
            return new SingleElementList<>(singleElementTail);
        }
        final ValueHolder2<Object> holder = new ValueHolder2<>(null);
        final Object[] newRoot = popLeaf(root, shift, tailOffset - 1, holder);
        final Object[] tailToInsert = (Object[]) holder.get();
        if (newRoot[1] == null) {
            final Object[] newRootFiller = (Object[]) newRoot[0];
            return new PersistentVector<>(
                    newRootFiller,
                    tailToInsert,
                    tailOffset,
                    shift - 5);
        }
        return new PersistentVector<>(newRoot, tailToInsert, tailOffset, shift);
    }

    public final PersistentVector<E> growRoot(Object[] root, Object[] nodeToInsert, Object[] tail) {
        // The root has room while size >> 5 does not exceed 1 << shift. With shift 5 and size 64,
        // 2 <= 32, so the leaf is attached in place. At size 1056, 33 > 32, so the old root goes
        // under a new level and shift becomes 10.
        if ((size() >> 5) <= (1 << shift)) {
            Object[] newRoot = attachLeaf(root, shift, nodeToInsert);
            return new PersistentVector<>(newRoot, tail, size() + 1, shift);
        }
        root = BitUtils.singleLeafArray(root);
        int newShift = shift + 5;
        final Object[] newRoot = attachLeaf(root, newShift, nodeToInsert);
        return new PersistentVector<>(newRoot, tail, size() + 1, newShift);
    }

    public final Object[] attachLeaf(Object[] baseRoot, int shift, Object[] leaf) {
        // The slot path comes from size() - 1, the last position the pushed leaf covers. Missing
        // nodes on the way down are created empty.
        int index = BitUtils.indexSegment(size() - 1, shift);
        Object[] root = (baseRoot != null)
                ? Arrays.copyOf(baseRoot, 32)
                : new Object[32];
        if (shift == 5) {
            root[index] = leaf;
        } else {
            Object[] child = (Object[]) root[index];
            root[index] = attachLeaf(child, shift - 5, leaf);
        }
        return root;
    }

    public final Object[] removeFromLeaf(Object[] root, int shift, int elementIndex, ValueHolder2<Object> leafHolder) {
        int indexSegment = BitUtils.indexSegment(elementIndex, shift);
        if (shift == 0) {
            Object[] newRoot;
            if (indexSegment == 0) {
                newRoot = new Object[32];
            } else {
                newRoot = Arrays.copyOf(root, 32);
            }
            ArrayCopy.copy(
                    root,
                    newRoot,
                    indexSegment,
                    indexSegment + 1,
                    32);
            newRoot[31] = leafHolder.get();
            leafHolder.set(root[indexSegment]);
            return newRoot;
        }
        int j;
        // When slot 31 is empty the node is not full. The loop then starts at the last occupied
        // child, located from tailOffset() - 1, instead of visiting null slots.
        if (root[31] == null) {
            int tailOffset = BitUtils.indexSegment(tailOffset() - 1, shift);
            j = tailOffset;
        } else {
            j = 31;
        }
        Object[] lastNonEmptyElement = Arrays.copyOf(root, 32);
        Object elementAtIndex = lastNonEmptyElement[indexSegment];
        shift -= 5;
        // Children are handled right to left, so leafHolder carries each leaf's first element into
        // the last slot of the leaf before it.
        for (; j >= indexSegment + 1; j--) {
            Object elementAtJ = lastNonEmptyElement[j];
            lastNonEmptyElement[j] = removeFromLeaf((Object[]) elementAtJ, shift, 0, leafHolder);
        }
        lastNonEmptyElement[indexSegment] = removeFromLeaf(
                (Object[]) elementAtIndex,
                shift,
                elementIndex,
                leafHolder);
        return lastNonEmptyElement;
    }

    public final PersistentList<E> removeElement(Object[] root, int tailOffset, int shift, int leafIndex) {
        Object[] localTail = tail;
        int sizeInTrie = size() - tailOffset;
        Assertions2.check(leafIndex < sizeInTrie);

        // Removing the only tail element would leave an empty tail, so the trie's last leaf is
        // promoted instead.
        if (sizeInTrie == 1) {
            return withoutLast(root, tailOffset, shift);
        }

        Object[] newTail = Arrays.copyOf(localTail, 32);
        int countLast = sizeInTrie - 1;
        if (leafIndex < countLast) {
            ArrayCopy.copy(
                    localTail,
                    newTail,
                    leafIndex,
                    leafIndex + 1,
                    sizeInTrie
            );
        }
        // The vacated slot is cleared so the full 32-slot copy holds no reference past the new
        // end.
        newTail[countLast] = null;
        return new PersistentVector<>(
                root,
                newTail,
                tailOffset + sizeInTrie - 1,
                shift
        );
    }

    public final int tailOffset() {
        return BitUtils.tailOffset(size());
    }

    /**
     * Each level on the way to index is copied once, and only the leaf slot receives the value, so
     * the result shares every other branch with this vector.
     */
    public final Object[] setInLeaf(Object[] root, int shift, int index, Object value) {
        int indexSegment = BitUtils.indexSegment(index, shift);
        Object[] copyRoot = Arrays.copyOf(root, 32);
        if (shift == 0) {
            copyRoot[indexSegment] = value;
        } else {
            Object[] child = (Object[]) copyRoot[indexSegment];
            copyRoot[indexSegment] = setInLeaf(child, shift - 5, index, value);
        }
        return copyRoot;
    }

    @Override
    public PersistentList<E> setAt(int index, E value) {
        IndexChecks.checkElementIndex(index, size());
        final int offset = tailOffset();
        if (offset <= index) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[index & 0x1f] = value;
            return new PersistentVector<>(root, newTail, size(), shift);
        }
        Object[] newRoot = setInLeaf(root, shift, index, value);
        return new PersistentVector<>(newRoot, tail, size(), shift);
    }

    @Override
    public PersistentList<E> addElement(E value) {
        int sizeInTail = size() - tailOffset();
        if (sizeInTail < 32) {
            Object[] newTail = Arrays.copyOf(tail, 32);
            newTail[sizeInTail] = value;
            return new PersistentVector<>(root, newTail, size() + 1, shift);
        }
        // When the tail already holds 32 elements, it becomes a trie leaf and the value starts a
        // new tail of its own.
        Object[] currentLeaf = BitUtils.singleLeafArray(value);
        return growRoot(root, tail, currentLeaf);
    }
}
