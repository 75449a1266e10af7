package unnamed;

import java.util.List;

/**
 * Keeps no state; every load call returns what DefaultFactory.create gives.
 */
public final class DefaultProvider2 implements Loader2 {
    @Override
    public final Object load() {
        // reads DefaultLists before the result is built
        List defaults = DefaultLists.EMPTY_LIST;
        return DefaultFactory.create();
    }
}
