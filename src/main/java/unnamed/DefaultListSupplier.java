/*
 * Loader whose load returns whatever ValueProvider.provide yields on each call.
 */
package unnamed;

import java.util.List;

public final class DefaultListSupplier implements Loader2 {
    @Override
    public final Object load() {
        List list = DefaultLists.EMPTY_LIST;
        return ValueProvider.provide();
    }
}
