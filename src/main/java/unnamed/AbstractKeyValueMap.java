/*
 * Empty abstract subclass that adds nothing to KeyValueMapBase for its key and value types.
 */
package unnamed;

public abstract class AbstractKeyValueMap<K, V> extends KeyValueMapBase<K, V> {

}
