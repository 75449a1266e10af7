/*
 * Declares no members of its own; it only extends BaseMultiMap with the same key and value types.
 */
package unnamed;

public interface MultiMap<K, V> extends BaseMultiMap<K, V> {
}
