/*
 * Exposes a ValueStore of T through a single getter.
 */
package unnamed;

public interface ValueProvider2<T> {
   ValueStore<T> getStore();
}
