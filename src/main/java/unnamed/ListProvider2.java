/*
 * Loader2 whose load returns the object built by Factory.create.
 */
package unnamed;

import java.util.List;

public final class ListProvider2 implements Loader2 {
    public final Object load() {
        List list = DefaultLists.items;
        return Factory.create();
    }
}
