package org.zenvevex.belrotro.searchModule.data.source.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.rallevia.core.MapPos;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.searchModule.data.source.database.dao.SearchHistoryDao;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.HistoryType;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import io.reactivex.schedulers.Schedulers;

/** The search screen's history: stored places come back newest first, also after an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SearchDataBaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SearchDataBase db;

    @After
    public void close() {
        db.close();
        SearchDataBase.instance = null;
    }

    private static SearchHistoryEntity entry(int type, String title, long time) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setHistoryType(type);
        entity.setTitle(title);
        entity.setLocation(new MapPos(5.5, 6.5));
        entity.setCreateTime(new Date(time));
        return entity;
    }

    @Test
    public void locationHistoryListsPlacesNewestFirst() {
        db = Room.inMemoryDatabaseBuilder(context, SearchDataBase.class).allowMainThreadQueries().build();
        SearchHistoryDao dao = db.getSearchHistoryDao();
        dao.insert(entry(HistoryType.LOCATION, "Park", 1000));
        dao.insert(entry(HistoryType.KEYWORD, "cafe", 3000));
        dao.insert(entry(HistoryType.LOCATION, "Museum", 2000));

        List<SearchHistoryEntity> places = dao.getLocationHistories().blockingFirst();
        assertEquals(2, places.size());
        assertEquals("Museum", places.get(0).getTitle());
        assertEquals("Park", places.get(1).getTitle());
        assertEquals(6.5, places.get(1).getLocation().getY(), 0);
    }

    @Test
    public void upgradeFromVersionOneKeepsOldRowsAsPlaces() {
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("searchDataBase.db"), null);
        v1.execSQL("CREATE TABLE `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchId` TEXT, `resultId` TEXT, `title` TEXT, `subtitle` TEXT, `category` TEXT, `type` TEXT, `poiId` TEXT, `uri` TEXT, `zoom` INTEGER NOT NULL, `score` REAL NOT NULL, `location` TEXT, `infoBoxHandler` TEXT, `create_time` INTEGER)");
        v1.execSQL("INSERT INTO search_history (title, zoom, score, location, create_time) VALUES ('Park', 15, 0, '5.5,6.5', 1000)");
        v1.setVersion(1);
        v1.close();

        db = SearchDataBase.buildDatabase(context);
        List<SearchHistoryEntity> places = db.getSearchHistoryDao().getLocationHistories()
                .subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, places.size());
        assertEquals("Park", places.get(0).getTitle());
    }
}
