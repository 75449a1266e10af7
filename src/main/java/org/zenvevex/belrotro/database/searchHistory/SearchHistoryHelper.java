/*
 * Static shortcuts that fetch the search history DAO from the shared database client and wrap its
 * calls.
 */
package org.zenvevex.belrotro.database.searchHistory;

import android.content.Context;

import java.util.List;

import org.zenvevex.belrotro.database.DatabaseClient;

public class SearchHistoryHelper {
    /**
     * Upper bound on stored entries, applied after each store.
     */
    public static final int SEARCH_HISTORY_LIMIT = 20;

    public static SearchHistoryDao getSearchHistoryDao(Context context) {
        return DatabaseClient.getInstance(context).getBelrotroDb().getSearchHistoryDao();
    }

    public static void store(Context context, SearchHistoryModel searchHistoryModel) {
        SearchHistoryDao dao = getSearchHistoryDao(context);
        // The insert and the trim run as two separate transactions. The new entry survives the
        // trim only if its create_time is among the 20 newest.
        dao.insert(searchHistoryModel);
        dao.removeMoreThanNEntities(SEARCH_HISTORY_LIMIT);
    }

    public static List<SearchHistoryModel> getAll(Context context) {
        return getSearchHistoryDao(context).getSearchHistories();
    }

    public static void delete(Context context, SearchHistoryModel model) {
        getSearchHistoryDao(context).delete(model);
    }
}
