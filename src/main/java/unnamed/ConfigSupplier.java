/*
 * Implements iuo; each call to b() returns the result of bjp.b().
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier implements iuo {
    @Override
    public final Object b() {
        List list = quo.a;
        return bjp.b();
    }
}
