/*
 * Loads by returning whatever DefaultFactory.create builds, unchanged, on every call.
 */
package unnamed;

import java.util.List;

public final class DefaultProvider implements Loader2 {
    @Override
    public final Object load() {
        List items = DefaultLists.EMPTY_LIST;
        return DefaultFactory.create();
    }
}
