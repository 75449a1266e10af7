/*
 * Hands out data access objects by forwarding to getters on the database objects passed in. The
 * module holds no state, and its single INSTANCE serves every call. Six providers read from
 * BelrotroDatabase and only the tile DAO comes from MapDatabase, so callers must supply both
 * databases. Each method creates nothing itself, so a DAO's lifetime follows the database that
 * returned it.
 */
package unnamed;

import org.zenvevex.belrotro.database.room.map.MapDatabase;
import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;
import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao;

public final class DaoProvidersModule {
    public static final DaoProvidersModule INSTANCE = new DaoProvidersModule();

    public final BookmarkDao provideBookmarkDao(BelrotroDatabase belrotroDatabase) {
        return belrotroDatabase.getBookmarkDao();
    }

    public final SeenAdPinDao provideSeenAdPinDao(BelrotroDatabase belrotroDatabase) {
        return belrotroDatabase.getSeenAdPinDao();
    }

    public final OfflineRoutingDao provideOfflineRoutingDao(BelrotroDatabase belrotroDatabase) {
        return belrotroDatabase.getOfflineRoutingDao();
    }

    public final SearchHistoryDao provideSearchHistoryDao(BelrotroDatabase belrotroDatabase) {
        return belrotroDatabase.getSearchHistoryDao();
    }

    public final SpeakerDao provideSpeakerDao(BelrotroDatabase belrotroDatabase) {
        return belrotroDatabase.getSpeakerDao();
    }

    public final OfflineMapDao provideOfflineMapDao(BelrotroDatabase belrotroDatabase) {
        return belrotroDatabase.getOfflineMapDao();
    }

    /**
     * The tile DAO comes from MapDatabase, unlike the others, which use BelrotroDatabase.
     */
    public final TileDao provideMapDao(MapDatabase mapDatabase) {
        return mapDatabase.getTileDao();
    }
}
