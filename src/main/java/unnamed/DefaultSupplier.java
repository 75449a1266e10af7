/*
 * Loads a value by returning whatever RandomDefaultFactory.create() produces.
 */
package unnamed;

import java.util.List;

public final class DefaultSupplier implements Loader2 {
    @Override
    public final Object load() {
        List items = DefaultLists.EMPTY_LIST;
        return RandomDefaultFactory.create();
    }
}
