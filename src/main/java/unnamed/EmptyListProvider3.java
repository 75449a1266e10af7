/*
 * load returns the object produced by Factory.create().
 */
package unnamed;

import java.util.List;

public final class EmptyListProvider3 implements Loader2 {
    @Override
    public final Object load() {
        List instance = DefaultLists.EMPTY_LIST;
        return Factory.create();
    }
}
