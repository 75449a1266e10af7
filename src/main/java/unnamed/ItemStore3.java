/*
 * Puts StoredEntry items one at a time; load returns string lists per key.
 */
package unnamed;

import java.util.List;

public interface ItemStore3 {
    void put(StoredEntry item);

    List<String> load(String key);
}
