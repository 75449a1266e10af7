package org.zenvevex.belrotro.database.room.belrotro;

import androidx.room.RoomDatabase;
import unnamed.BookmarkDaoApi;
import unnamed.OfflineMapDaoApi;
import unnamed.OfflineRoutingDaoApi;
import unnamed.SearchHistoryDaoApi;
import unnamed.SeenAdPinDaoApi;
import unnamed.SpeakerDaoApi;

/**
 * Database for bookmarks, speakers, offline routing data, search history, seen ad pins and offline
 * maps; BelrotroDatabase_Impl supplies the schema and DAOs.
 */
public abstract class BelrotroDatabase extends RoomDatabase {
    public abstract SpeakerDaoApi getSpeakerDao();

    public abstract BookmarkDaoApi getBookmarkDao();

    public abstract SeenAdPinDaoApi getSeenAdPinDao();

    public abstract OfflineRoutingDaoApi getOfflineRoutingDao();

    public abstract SearchHistoryDaoApi getSearchHistoryDao();

    public abstract OfflineMapDaoApi getOfflineMapDao();
}
