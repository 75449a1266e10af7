/*
 * Returns the IndexedEntry stored for a given integer index.
 */
package unnamed;

public interface IndexedProvider {
    public IndexedEntry get(int index);
}
