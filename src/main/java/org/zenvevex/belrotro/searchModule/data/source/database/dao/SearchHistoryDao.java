/*
 * Room DAO over the search_history table; most reads order by create_time with the newest first,
 * and writes are plain deletes and a replace-on-conflict insert.
 */
package org.zenvevex.belrotro.searchModule.data.source.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Observable;

@Dao
public interface SearchHistoryDao {

    /**
     * Keeps the limit newest rows by create_time and deletes the rest; with 15 rows and limit 10
     * the 5 oldest go, and limit 0 empties the table.
     */
    @Query("DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY create_time DESC LIMIT :limit)")
    void removeMoreThanNEntities(int limit);

    @Query("SELECT * FROM search_history")
    List<SearchHistoryEntity> getAll();

    @Query("SELECT * FROM search_history ORDER BY create_time DESC")
    Single<List<SearchHistoryEntity>> getSortedItems();

    @Delete
    void delete(SearchHistoryEntity historyEntity);

    @Delete
    void delete(List<SearchHistoryEntity> historyEntity);

    @Query("SELECT * FROM search_history WHERE historyType = 1 ORDER BY create_time DESC")
    Flowable<List<SearchHistoryEntity>> getLocationHistories();

    /**
     * Substring match on title; any % or _ inside term also acts as a wildcard.
     */
    @Query("SELECT * FROM search_history WHERE title LIKE '%' || :term || '%' ORDER BY create_time DESC")
    Observable<List<SearchHistoryEntity>> search(String term);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SearchHistoryEntity entity);
}
