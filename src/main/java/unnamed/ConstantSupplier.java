/*
 * Produces its value by calling Factory.readValue(), narrowing the result to int and returning it
 * boxed.
 */
package unnamed;

import java.util.List;

public final class ConstantSupplier implements Loader2 {

    @Override
    public final Object load() {
        List options = DefaultLists.EMPTY_LIST;
        return (int) Factory.readValue();
    }

}
