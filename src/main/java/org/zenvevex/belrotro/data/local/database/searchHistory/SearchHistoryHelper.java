/*
 * Stores and removes search history entries off the calling thread and hands out the DAO from the
 * app database. Storing reads all saved entries and deletes those that duplicate the new one by
 * poi id or by location. It then inserts the new entry and trims the table to the twenty newest.
 * Writes are fire-and-forget on the io scheduler, while getAll returns the DAO's Single with no
 * scheduler applied.
 */
package org.zenvevex.belrotro.data.local.database.searchHistory;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

import org.belrotro.utils.GeometryUtils;

public class SearchHistoryHelper {
    private static final int SEARCH_HISTORY_LIMIT = 20;
    public static final String TAG = SearchHistoryHelper.class.getName();

    /**
     * Returns at once; the delete runs later on an io thread, and its outcome is not reported
     * back.
     */
    public static void delete(final Context context, SearchHistoryModel model) {
        Completable.fromAction(()->getSearchHistoryDao(context).delete(model))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Subscribing runs the query on the subscriber's thread.
     */
    public static Single<List<SearchHistoryModel>> getAll(final Context context) {
        return getSearchHistoryDao(context).getSearchHistories();
    }

    public static SearchHistoryDao getSearchHistoryDao(Context context) {
        return BelrotroDatabase.getAppDatabase(context).getSearchHistoryDao();
    }

    /**
     * For each old entry: when both have poi ids, equal ids mean a duplicate; when neither has
     * one, a rounded-up distance under 20; when only one has one, a distance of 0.
     */
    private static void insert(SearchHistoryDao searchHistoryDao,
                               SearchHistoryModel searchHistoryModel) {
        Completable.fromAction(()-> {
                    List<SearchHistoryModel> searchHistoryModelList = searchHistoryDao.getAll();
                    // A null or an empty poi id both count as having none.
                    boolean hasNewPoiId = searchHistoryModel.getPoiId() != null && !searchHistoryModel.getPoiId().equals("");
                    for (SearchHistoryModel item : searchHistoryModelList) {
                        boolean hasOldPoiId = item.getPoiId() != null && !item.getPoiId().equals("");
                        if (hasNewPoiId && hasOldPoiId) {
                            if (searchHistoryModel.getPoiId().equals(item.getPoiId()))
                                searchHistoryDao.delete(item);
                        } else if (!hasNewPoiId && !hasOldPoiId) {
                            // Neither side has a poi id. An old entry with a rounded-up distance below
                            // 20 is dropped: 19.2 becomes 20 and is kept.
                            double distance = Math.ceil(GeometryUtils.getDistance(item.getLocation(), searchHistoryModel.getLocation()));
                            if (distance < 20) {
                                searchHistoryDao.delete(item);
                            }
                        }else
                            if (Math.ceil(GeometryUtils.getDistance(item.getLocation(), searchHistoryModel.getLocation())) == 0){
                            searchHistoryDao.delete(item);
                            // If the new entry has no poi id, the matched entry is saved again
                            // with the current time and the method returns, skipping the new
                            // insert and the trim.
                            if (!hasNewPoiId){
                                item.setCreateTime(new Date(System.currentTimeMillis()));
                                searchHistoryDao.insert(item);
                                return;
                            }
                        }
                    }
                    searchHistoryDao.insert(searchHistoryModel);
                    // Runs after the insert, so the trim counts the new row, which stays if its
                    // create time is among the newest.
                    searchHistoryDao.removeMoreThanNEntities(SEARCH_HISTORY_LIMIT);
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static void store(SearchHistoryDao searchHistoryDao,
                             SearchHistoryModel searchHistoryModel) {
        insert(searchHistoryDao, searchHistoryModel);
    }

    public static void store(Context context, SearchHistoryModel searchHistoryModel) {
        insert(getSearchHistoryDao(context), searchHistoryModel);
    }
}
