/*
 * load returns ConfigDefaults.readValue() narrowed to int and boxed.
 */
package unnamed;

import java.util.List;

public final class IntConstantSupplier implements ListSupplier2 {
    @Override
    public final Object load() {
        List items = DefaultLists.ITEMS;
        return (int) ConfigDefaults.readValue();
    }
}
