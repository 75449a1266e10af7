/*
 * Loader whose load call returns the scale object from ConfigAccessor.getScale.
 */
package unnamed;

import java.util.List;

public final class DefaultResultProvider implements Loader2 {
    @Override
    public final Object load() {
        List defaultResults = DefaultLists.EMPTY_LIST;
        Object scale = ConfigAccessor.getScale();
        return scale;
    }
}
