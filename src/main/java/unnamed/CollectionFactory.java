/*
 * Generic factories returning a ChainableCollection from ChainableCollectionImpl.Companion.empty()
 * and a k2f from kum.b().
 */
package unnamed;

public final class CollectionFactory {
   public static final <E> ChainableCollection<E> createChainableCollection() {
      ChainableCollection collection = ChainableCollectionImpl.Companion.empty();
      return collection;
   }

   public static final <E> k2f<E> createPersistentList() {
      k2f list = kum.b();
      return list;
   }
}
