/*
 * Loader whose load returns the default object from Factory.createDefault.
 */
package unnamed;

import java.util.List;

public final class DefaultListProvider implements Loader2 {
    @Override
    public final Object load() {
        List defaultLists = DefaultLists.EMPTY_LIST;
        return Factory.createDefault();
    }
}
