package unnamed;

import java.util.List;

public final class DefaultResultProvider implements Loader2 {
    @Override
    public final Object load() {
        List defaultResults = DefaultLists.ITEMS;
        Object scale = ConfigAccessor.getScale();
        return scale;
    }
}
