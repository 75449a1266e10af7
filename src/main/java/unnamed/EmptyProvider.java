/*
 * Loader that reads the shared default list, then returns Factory.create().
 */
package unnamed;

import java.util.List;

public final class EmptyProvider implements Loader2 {
    @Override
    public final Object load() {
        List defaultList = GroupExtensionsApi33.DEFAULT_LIST;
        return Factory.create();
    }
}
