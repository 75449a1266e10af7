/*
 * load returns the result of Factory.createValue, cast to int and boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class ValueSupplier implements Loader2 {

    @Override
    public final Object load() {
        List routes = DefaultLists.emptyList;
        return (int) Factory.createValue();
    }
}
