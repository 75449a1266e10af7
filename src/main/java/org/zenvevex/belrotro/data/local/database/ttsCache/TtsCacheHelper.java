/*
 * Wraps TtsCacheDao calls so that callers need only a Context, and gets the DAO from
 * BelrotroDatabase on every call. The three write helpers run their DAO call on RxJava's io
 * scheduler and return at once without reporting the outcome, so a read made right after one may
 * not see its write yet. getRemovableFiles runs its query on the calling thread and leaves the
 * CACHE_SIZE most used cached entries out of its result.
 */
package org.zenvevex.belrotro.data.local.database.ttsCache;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

public class TtsCacheHelper {

    /**
     * Number of highest-count cached entries that getRemovableFiles leaves out; every cached entry
     * ranked below the top 200 is returned.
     */
    private static final int CACHE_SIZE = 200;

    private static TtsCacheDao getTtsCacheDao(Context context) {
        return BelrotroDatabase.getAppDatabase(context).getTtsCacheDao();
    }

    public static void cache(Context context, String id) {
        // Subscribing starts the work at once. The empty error consumer absorbs any failure, so it
        // is dropped and never reaches RxJava's global error handler.
        Completable.fromAction(() -> getTtsCacheDao(context).insertCacheRecord(id))
                .doOnError(throwable -> {
                    if (throwable.getMessage() != null) {
                        throwable.getMessage();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> { });
    }

    public static void incrementUse(Context context, String id) {
        // Follows the same pattern as cache. An id that has no row stays absent, because the DAO
        // only updates.
        Completable.fromAction(() -> getTtsCacheDao(context).incrementCacheRecord(id))
                .doOnError(throwable -> {
                    if (throwable.getMessage() != null) {
                        throwable.getMessage();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> { });
    }

    public static void setRemoved(Context context, List<String> removedIds) {
        // The list goes to the DAO unchanged, and the DAO adds one placeholder per element.
        Completable.fromAction(() -> getTtsCacheDao(context).setModeNotCached(removedIds))
                .doOnError(throwable -> {
                    if (throwable.getMessage() != null) {
                        throwable.getMessage();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> { });
    }

    public static List<String> getRemovableFiles(Context context) {
        // The only helper here that runs synchronously and returns a value.
        return getTtsCacheDao(context).getRemovableFiles(CACHE_SIZE);
    }

}
