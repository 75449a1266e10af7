/*
 * Set type that also carries ObservableCollection and CollectionMarker and declares no members of
 * its own.
 */
package unnamed;

import java.util.Set;

public interface ObservableSet<E> extends Set<E>, ObservableCollection<E>, CollectionMarker {
}
