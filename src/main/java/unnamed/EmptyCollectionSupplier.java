/*
 * Implements iuo; each call to b() returns the result of yip.c().
 */
package unnamed;

import java.util.List;

public final class EmptyCollectionSupplier implements iuo {
    @Override
    public final Object b() {
        List list = quo.a;
        return yip.c();
    }
}
