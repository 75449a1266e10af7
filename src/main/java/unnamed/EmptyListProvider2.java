package unnamed;

import java.util.List;

public final class EmptyListProvider2 implements Loader2 {
    @Override
    public final Object load() {
        // Touches the shared list so its holder class is initialized first.
        List defaults = DefaultLists.EMPTY_LIST;
        // The list read above is used only to force initialization; the returned value comes from
        // here.
        return CollectionDefaults.i();
    }
}
