/*
 * Its load method returns the value of ConfigAccessor.getUserAgent() as a plain Object.
 */
package unnamed;

import java.util.List;

public final class ListProvider implements Loader2 {
    @Override
    public final Object load() {
        List list = DefaultLists.values;
        return ConfigAccessor.getUserAgent();
    }
}
