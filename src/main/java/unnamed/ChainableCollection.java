/*
 * Observable set whose add_2 and remove_2 return a collection, so calls can be chained.
 */
package unnamed;

public interface ChainableCollection<E> extends ObservableSet<E>, ObservableCollection {
    ChainableCollection<E> add_2(E element);
    ChainableCollection<E> remove_2(E element);
}
