package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/* ItemLoader2
 * - Purpose: Loads PlaylistItem entries for given LoadParams, either into a provided list or as a returned list.
 * - Major Methods: loadInto(LoadParams, List<PlaylistItem>), getItems(LoadParams).
 * - Collaboration Notes: EMPTY_LOADER does nothing and returns an empty list.
 */
public interface ItemLoader2 {
    public static final Companion COMPANION = Companion.INSTANCE;
    /**
     * This is one shared instance.
     */
    public static final ItemLoader2 EMPTY_LOADER = new Companion.NoOpItemLoader();

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final class NoOpItemLoader implements ItemLoader2 {
            @Override
            public void loadInto(LoadParams loadParams, List<PlaylistItem> items) {
            }

            @Override
            public List<PlaylistItem> getItems(LoadParams loadParams) {
                return CollectionsKt.emptyList();
            }
        }
    }

    /**
     * Fills the caller's list. The no-op loader leaves it unchanged.
     */
    void loadInto(LoadParams loadParams, List<PlaylistItem> items);

    /**
     * Returns results as a new list. The no-op loader returns CollectionsKt.emptyList().
     */
    List<PlaylistItem> getItems(LoadParams loadParams);
}
