/*
 * Declares search history operations: list all, delete one, insert returning a row id, clear all,
 * and trim to a row limit.
 */
package org.zenvevex.belrotro.database.searchHistory;

import java.util.List;

public interface SearchHistoryDao {

    List<SearchHistoryModel> getSearchHistories();

    void delete(SearchHistoryModel searchHistory);

    long insert(SearchHistoryModel searchHistory);

    void clearSearchHistory();

    void removeMoreThanNEntities(int limit);

}
