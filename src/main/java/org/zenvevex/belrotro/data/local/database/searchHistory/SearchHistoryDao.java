/*
 * Declares the operations on stored search history entries: lookup by title and subtitle or by
 * location, listing all rows directly or as a Single, single-row insert, update and delete,
 * clearing, and trimming to a row count.
 */
package org.zenvevex.belrotro.data.local.database.searchHistory;

import com.rallevia.core.MapPos;

import io.reactivex.Single;

import java.util.List;

public interface SearchHistoryDao {
    List<SearchHistoryModel> alreadyExists(String title, String subtitle, MapPos location);

    void clearSearchHistory();

    void delete(SearchHistoryModel searchHistoryItem);

    List<SearchHistoryModel> getAll();

    Single<List<SearchHistoryModel>> getSearchHistories();

    long insert(SearchHistoryModel searchHistoryItem);

    void removeMoreThanNEntities(int number);

    void update(SearchHistoryModel searchHistoryItems);
}
