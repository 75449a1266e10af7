/*
 * Loader2 whose load returns the value from ConfigAccessor.getTimeoutMs.
 */
package unnamed;

import java.util.List;

public final class DefaultSupplier2 implements Loader2 {
    @Override
    public final Object load() {
        List defaults = DefaultLists.EMPTY_LIST;
        return ConfigAccessor.getTimeoutMs();
    }
}
