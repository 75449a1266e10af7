/*
 * Provider3 implementation whose load returns the value of whp.d().
 */
package unnamed;

import java.util.List;

public final class DefaultListProvider2 implements Provider3 {
    @Override
    public final Object load() {
        List list = DefaultLists.EMPTY_LIST;
        return whp.d();
    }
}
