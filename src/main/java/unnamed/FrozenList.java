/*
 * Joins List with ObservableCollection and CloseableIterator. SubList is a view over positions
 * offset to end of a source list, and it forwards each read with the offset added.
 */
package unnamed;

import java.util.List;

public abstract interface FrozenList<E>
extends List<E>,
ObservableCollection<E>,
CloseableIterator {

    public static final class SubList<E>
    extends o3<E>
    implements FrozenList<E> {
        public final FrozenList<E> source;
        public final int offset;
        public int size;
        public final int end;

        public SubList(FrozenList<? extends E> source, int offset, int end) {
            // Requires offset through end to be a valid range of the source, and checks this once
            // at construction.
            IndexChecks.c(offset, end, source.size());
            this.source = (FrozenList<E>)source;
            this.offset = offset;
            this.end = end;
            this.size = end - offset;
        }

        @Override
        public int f() {
            return this.size;
        }

        @Override
        public E get(int index) {
            IndexChecks.a(index, this.size);
            return this.source.get(this.offset + index);
        }

        @Override
        public FrozenList<E> subList(int fromIndex, int toIndex) {
            IndexChecks.c(fromIndex, toIndex, this.size);
            FrozenList<E> list = this.source;
            int start = this.offset;
            // Builds on the original source, so views never nest. For example, a view at offset 2
            // asked for subList(1, 3) becomes offset 3, end 5 on the source.
            return new SubList(list, fromIndex + start, start + toIndex);
        }
    }
}
