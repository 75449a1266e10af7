/*
 * Returns the result of ServiceDefaults.create() each time load is called.
 */
package unnamed;

import java.util.List;

public final class ServicesSupplier implements ValueLoader {
    @Override
    public final Object load() {
        List lists = DefaultLists.ALL;
        return ServiceDefaults.create();
    }
}
