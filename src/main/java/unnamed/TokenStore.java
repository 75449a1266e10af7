/*
 * A string-keyed store: look up the values for a key, test whether a key is present, register a
 * pair, and remove by key.
 */
package unnamed;

import java.util.List;

public interface TokenStore {
    List<String> getValues(String key);

    boolean contains(String key);

    void register(StringPair stringPair);

    boolean remove(String key);
}
