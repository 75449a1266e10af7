/*
 * load() returns whatever LazyProvider2.isEnabled() gives, as an Object.
 */
package unnamed;

import java.util.List;

public final class FallbackProvider implements Loader2 {
    @Override
    public final Object load() {
        List lists = DefaultLists.EMPTY_LIST;
        return LazyProvider2.isEnabled();
    }

}
