/*
 * Returns an ArrayList argument as the same instance and copies other collections, so mutating the
 * result may alter the argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionUtils {
    public static final <T> ArrayList<T> toArrayList(Collection<?> collection) {
        return (ArrayList<T>) (collection instanceof ArrayList ? (ArrayList) collection : new ArrayList(collection));
    }
}
