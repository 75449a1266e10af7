/*
 * Loader whose load call returns the result of Factory.createDefault().
 */
package unnamed;

import java.util.List;

public final class DefaultItemSupplier
    implements Loader2 {
    @Override
    public final Object load() {
        List list = DefaultLists.EMPTY_LIST;
        return Factory.createDefault();
    }
}
