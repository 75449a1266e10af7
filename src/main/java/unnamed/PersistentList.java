/*
 * Declares list operations that each return a PersistentList instead of changing the caller's list
 * in place. builder gives a mutable List view, and build turns it back into a PersistentList.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public interface PersistentList<E> extends ImmutableListView<E>, ImmutableCollectionView {
    PersistentList<E> addElement(E element);

    PersistentList<E> addAllElements(Collection<? extends E> elements);

    PersistentList<E> removeElement(E element);

    PersistentList<E> removeAllElements(Collection<? extends E> elements);

    PersistentList<E> removeAt(int index);

    PersistentList<E> setElement(int index, E element);

    PersistentList<E> insert(int index, E element);

    PersistentList<E> filter(Function1<? super E, Boolean> predicate);

    Builder<E> builder();

    /**
     * Because Builder is a full List, many edits can be made with ordinary List methods before a
     * single build call.
     */
    interface Builder<E> extends List<E>, Collection<E>, SharedContentSource, MutableCollectionMarker {
        PersistentList<E> build();
    }
}
