package org.zenvevex.belrotro.searchModule.data.source.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.zenvevex.belrotro.data.local.database.Converters;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Room DAO for the search module's search_history table. Flowable and Observable queries run
 * once on subscription and again each time the table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    private static final String TABLE = "search_history";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

    private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

    private final SharedSQLiteStatement __preparedStmtOfRemoveMoreThanNEntities;

    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so an entity never saved gets a new row id.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`historyType`,`searchId`,`resultId`,`title`,`subtitle`,`category`,`type`,`poiId`,`uri`,`zoom`,`score`,`location`,`infoBoxHandler`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, SearchHistoryEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHistoryType());
                bindString(stmt, 3, value.getSearchId());
                bindString(stmt, 4, value.getResultId());
                bindString(stmt, 5, value.getTitle());
                bindString(stmt, 6, value.getSubtitle());
                bindString(stmt, 7, value.getCategory());
                bindString(stmt, 8, value.getType());
                bindString(stmt, 9, value.getPoiId());
                bindString(stmt, 10, value.getUri());
                stmt.bindLong(11, value.getZoom());
                stmt.bindDouble(12, value.getScore());
                bindString(stmt, 13, Converters.mapPosToString(value.getLocation()));
                bindString(stmt, 14, value.getInfoBoxHandler());
                final Long _tmp = Converters.dataToTimestamp(value.getCreateTime());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp);
                }
            }
        };
        this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_history` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, SearchHistoryEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfRemoveMoreThanNEntities = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY create_time DESC LIMIT ?)";
            }
        };
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void removeMoreThanNEntities(final int limit) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMoreThanNEntities.acquire();
        _stmt.bindLong(1, limit);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveMoreThanNEntities.release(_stmt);
        }
    }

    @Override
    public List<SearchHistoryEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history", 0);
        __db.assertNotSuspendingTransaction();
        try {
            return query(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public Single<List<SearchHistoryEntity>> getSortedItems() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY create_time DESC", 0);
        return Single.fromCallable(() -> query(_statement));
    }

    @Override
    public void delete(final SearchHistoryEntity historyEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSearchHistoryEntity.handle(historyEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<SearchHistoryEntity> historyEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSearchHistoryEntity.handleMultiple(historyEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<SearchHistoryEntity>> getLocationHistories() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE historyType = 1 ORDER BY create_time DESC", 0);
        return observe(() -> query(_statement)).toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Observable<List<SearchHistoryEntity>> search(final String term) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history WHERE title LIKE '%' || ? || '%' ORDER BY create_time DESC", 1);
        if (term == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, term);
        }
        return observe(() -> query(_statement));
    }

    @Override
    public long insert(final SearchHistoryEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfSearchHistoryEntity.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Emits the query's result on subscription and after each change of search_history, until
     * disposed.
     */
    private Observable<List<SearchHistoryEntity>> observe(final Callable<List<SearchHistoryEntity>> callable) {
        return Observable.create(emitter -> {
            final Object lock = new Object();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(TABLE) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    synchronized (lock) {
                        if (!emitter.isDisposed()) {
                            try {
                                emitter.onNext(callable.call());
                            } catch (Exception e) {
                                emitter.tryOnError(e);
                            }
                        }
                    }
                }
            };
            __db.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(observer));
            synchronized (lock) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(callable.call());
                }
            }
        });
    }

    private List<SearchHistoryEntity> query(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "historyType");
            final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
            final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
            final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfInfoBoxHandler = CursorUtil.getColumnIndexOrThrow(_cursor, "infoBoxHandler");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistoryEntity _item = new SearchHistoryEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setHistoryType(_cursor.getInt(_cursorIndexOfHistoryType));
                _item.setSearchId(_cursor.isNull(_cursorIndexOfSearchId) ? null : _cursor.getString(_cursorIndexOfSearchId));
                _item.setResultId(_cursor.isNull(_cursorIndexOfResultId) ? null : _cursor.getString(_cursorIndexOfResultId));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setSubtitle(_cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                _item.setPoiId(_cursor.isNull(_cursorIndexOfPoiId) ? null : _cursor.getString(_cursorIndexOfPoiId));
                _item.setUri(_cursor.isNull(_cursorIndexOfUri) ? null : _cursor.getString(_cursorIndexOfUri));
                _item.setZoom(_cursor.getInt(_cursorIndexOfZoom));
                _item.setScore(_cursor.getDouble(_cursorIndexOfScore));
                _item.setLocation(Converters.xyToMapPos(_cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation)));
                _item.setInfoBoxHandler(_cursor.isNull(_cursorIndexOfInfoBoxHandler) ? null : _cursor.getString(_cursorIndexOfInfoBoxHandler));
                _item.setCreateTime(Converters.fromTimestamp(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime)));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
