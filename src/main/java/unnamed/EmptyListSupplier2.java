/*
 * Loader2 whose load returns the empty list from Collections3.emptyList.
 */
package unnamed;

import java.util.List;

public final class EmptyListSupplier2 implements Loader2 {

    @Override
    public final Object load() {
        final List<?> itemsList = DefaultLists.EMPTY_LIST;
        return Collections3.emptyList();
    }
}
