/*
 * Implements the search history DAO on a Room database by mapping each SearchHistoryModel field to
 * one of the fourteen columns of the search_history table. Writes go through prebuilt insertion,
 * deletion and update adapters or through two shared statements. Each write runs inside a database
 * transaction that commits only if the statement returns normally. Reads run SELECT queries and
 * copy every cursor row into a new model, turning the stored location text and create_time number
 * back into MapPos and Date through Converters. getAll and alreadyExists query at once on the
 * calling thread, while getSearchHistories waits until its Single is subscribed.
 */
package org.zenvevex.belrotro.data.local.database.searchHistory;

import android.database.Cursor;

import com.rallevia.core.MapPos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.zenvevex.belrotro.data.local.database.Converters;

/**
 * All fields are final and set once in the constructor, so the adapters and shared statements live
 * exactly as long as this DAO instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    // Database against which every statement and query below runs, and whose transactions wrap
    // each write method.
    private final RoomDatabase __db;
    // Writes with INSERT OR REPLACE, so a row that conflicts on a unique column is swapped out
    // instead of making the insert fail.
    private final EntityInsertionAdapter<SearchHistoryModel> __insertionAdapterOfSearchHistoryModel;

    // Removes by id alone; every other field of the passed model is ignored.
    private final EntityDeletionOrUpdateAdapter<SearchHistoryModel> __deletionAdapterOfSearchHistoryModel;

    // Rewrites all fourteen columns of the row whose id equals the model's id.
    private final EntityDeletionOrUpdateAdapter<SearchHistoryModel> __updateAdapterOfSearchHistoryModel;

    // Compiled trimming statement that is reused; its one parameter, the LIMIT, is bound again on
    // each call before it runs.
    private final SharedSQLiteStatement __preparedStmtOfRemoveMoreThanNEntities;

    // Compiled statement that empties the table, reused across calls; it takes no parameters.
    private final SharedSQLiteStatement __preparedStmtOfClearSearchHistory;

    // Builds every adapter and shared statement up front; nothing here executes SQL, each object
    // only supplies query text and binding logic for the write methods to use later.
    public SearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds all fourteen indexes on each call, null or not, because the same compiled
        // statement is reused from one insert to the next.
        this.__insertionAdapterOfSearchHistoryModel = new EntityInsertionAdapter<SearchHistoryModel>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a model whose id was never set is written
                // without an explicit key; any other id is written as given.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`searchId`,`resultId`,`title`,`subtitle`,`category`,`type`,`poiId`,`uri`,`zoom`,`score`,`location`,`infoBoxHandler`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
                // Parameter positions follow the column list above one for one; each nullable text
                // field is bound as SQL NULL when it is null.
                stmt.bindLong(1, value.getId());
                if (value.getSearchId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSearchId());
                }
                if (value.getResultId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResultId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSubtitle());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getPoiId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPoiId());
                }
                if (value.getUri() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUri());
                }
                // zoom and score are primitives, so they are bound on every call; a model that
                // never set them stores 0 and 0.0.
                stmt.bindLong(10, value.getZoom());
                stmt.bindDouble(11, value.getScore());
                // Location is stored as whatever text Converters produces for the MapPos; a null
                // result leaves the column NULL.
                final String _tmp = Converters.mapPosToString(value.getLocation());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                if (value.getInfoBoxHandler() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getInfoBoxHandler());
                }
                // create_time holds the number Converters returns for the Date; a null result
                // stores NULL, and such rows sort after all others in the newest-first queries
                // below.
                final Long _tmp_1 = Converters.dataToTimestamp(value.getCreateTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
            }
        };
        // A model whose id matches no row deletes nothing and raises no error.
        this.__deletionAdapterOfSearchHistoryModel = new EntityDeletionOrUpdateAdapter<SearchHistoryModel>(__db) {
            @Override
            public String createQuery() {
                // Key-only delete: two models with the same id remove the same row even if their
                // other fields differ.
                return "DELETE FROM `search_history` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Used by update; one call changes at most the single row with the model's id.
        this.__updateAdapterOfSearchHistoryModel = new EntityDeletionOrUpdateAdapter<SearchHistoryModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT undoes just this statement on a constraint failure and throws, and the
                // throw then skips setTransactionSuccessful in update, so the whole transaction
                // rolls back.
                return "UPDATE OR ABORT `search_history` SET `id` = ?,`searchId` = ?,`resultId` = ?,`title` = ?,`subtitle` = ?,`category` = ?,`type` = ?,`poiId` = ?,`uri` = ?,`zoom` = ?,`score` = ?,`location` = ?,`infoBoxHandler` = ?,`create_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
                // Positions 1 to 14 use the same order and null handling as the insert adapter.
                stmt.bindLong(1, value.getId());
                if (value.getSearchId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSearchId());
                }
                if (value.getResultId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getResultId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getSubtitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSubtitle());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getPoiId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPoiId());
                }
                if (value.getUri() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUri());
                }
                stmt.bindLong(10, value.getZoom());
                stmt.bindDouble(11, value.getScore());
                final String _tmp = Converters.mapPosToString(value.getLocation());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                if (value.getInfoBoxHandler() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getInfoBoxHandler());
                }
                final Long _tmp_1 = Converters.dataToTimestamp(value.getCreateTime());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                // Position 15 feeds the WHERE clause from the same id as position 1, so the row is
                // found by its key and the id column is set to the value it already holds.
                stmt.bindLong(15, value.getId());
            }
        };
        // Serves removeMoreThanNEntities.
        this.__preparedStmtOfRemoveMoreThanNEntities = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the rows with the newest create_time and deletes the rest. With 25 rows
                // and a limit of 20, the subquery yields the 20 newest ids and the 5 oldest rows
                // go; rows with NULL create_time sort last and are removed first. A limit of 0
                // removes every row, and SQLite reads a negative limit as no limit, so nothing is
                // removed.
                final String _query =
                        "DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY create_time DESC LIMIT ?)";
                return _query;
            }
        };
        // Serves clearSearchHistory.
        this.__preparedStmtOfClearSearchHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is deleted; on an empty table nothing changes and
                // no error is raised.
                final String _query = "DELETE FROM  search_history";
                return _query;
            }
        };
    }

    // Returns the row id the insertion adapter reports for the new row; a replaced row is reported
    // the same way as a fresh one.
    @Override
    public long insert(final SearchHistoryModel searchHistoryItem) {
        // Room throws here when the current thread is inside a suspending transaction, before any
        // work is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An exception from the insert skips the commit mark below, so endTransaction rolls
            // the insert back and the exception propagates to the caller.
            long _result = __insertionAdapterOfSearchHistoryModel.insertAndReturnId(searchHistoryItem);
            // Must come before endTransaction; without it endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on failure, so the transaction is closed either way.
            __db.endTransaction();
        }
    }

    // Removes the row with the model's id in its own transaction; a missing row is not an error.
    @Override
    public void delete(final SearchHistoryModel searchHistoryItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows affected, which this method discards.
            __deletionAdapterOfSearchHistoryModel.handle(searchHistoryItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites the row that has the model's id; when none matches, no row changes and nothing is
    // thrown.
    @Override
    public void update(final SearchHistoryModel searchHistoryItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed-row count from handle is discarded, so callers cannot tell whether a row
            // was found.
            __updateAdapterOfSearchHistoryModel.handle(searchHistoryItems);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Trims the table to the given number of newest rows, as traced at the query text in the
    // constructor.
    @Override
    public void removeMoreThanNEntities(final int number) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, which must be given back with release
        // afterwards.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMoreThanNEntities.acquire();
        int _argIndex = 1;
        // Bound before the transaction opens; the only parameter is the row count passed as the
        // LIMIT.
        _stmt.bindLong(_argIndex, number);
        __db.beginTransaction();
        try {
            // Returns the number of deleted rows, which is ignored here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even when execution threw, so the next call can
            // acquire the statement again.
            __preparedStmtOfRemoveMoreThanNEntities.release(_stmt);
        }
    }

    // Empties the table in one transaction, following the same acquire, run, commit, release order
    // as the trim.
    @Override
    public void clearSearchHistory() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchHistory.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Transaction closed first, then the statement is handed back, matching the order in
            // removeMoreThanNEntities.
            __db.endTransaction();
            __preparedStmtOfClearSearchHistory.release(_stmt);
        }
    }

    // Reads every row, newest create_time first, at once on the calling thread; an empty table
    // yields an empty list, never null.
    @Override
    public List<SearchHistoryModel> getAll() {
        // Same query text as getSearchHistories; only the threading and timing differ.
        final String _sql = "SELECT * FROM search_history ORDER BY create_time DESC";
        // Takes a pooled query holder with zero bind arguments; the finally block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; getColumnIndexOrThrow
            // throws if a column is missing, so such a table fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
            // Sized to the row count so the list does not grow while it is filled.
            final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
            // Each row becomes a new model made by the no-argument constructor, then every field
            // is filled through its setter.
            while (_cursor.moveToNext()) {
                final SearchHistoryModel _item;
                _item = new SearchHistoryModel();
                final long _tmpId;
                // id is read as a long with no NULL check.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSearchId;
                // Each nullable text column is tested with isNull first, so a stored NULL reaches
                // the model as null.
                if (_cursor.isNull(_cursorIndexOfSearchId)) {
                    _tmpSearchId = null;
                } else {
                    _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
                }
                _item.setSearchId(_tmpSearchId);
                final String _tmpResultId;
                if (_cursor.isNull(_cursorIndexOfResultId)) {
                    _tmpResultId = null;
                } else {
                    _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
                }
                _item.setResultId(_tmpResultId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpSubtitle;
                if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                _item.setSubtitle(_tmpSubtitle);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpPoiId;
                if (_cursor.isNull(_cursorIndexOfPoiId)) {
                    _tmpPoiId = null;
                } else {
                    _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
                }
                _item.setPoiId(_tmpPoiId);
                final String _tmpUri;
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.setUri(_tmpUri);
                final int _tmpZoom;
                // zoom and score go straight into primitives with no NULL check.
                _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
                _item.setZoom(_tmpZoom);
                final double _tmpScore;
                _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                // Raw location text, possibly null, held before conversion.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLocation);
                }
                final MapPos _tmpLocation;
                // The stored text or null goes back to a MapPos through Converters; what a null
                // yields is decided by that converter.
                _tmpLocation = Converters.xyToMapPos(_tmp);
                _item.setLocation(_tmpLocation);
                final String _tmpInfoBoxHandler;
                if (_cursor.isNull(_cursorIndexOfInfoBoxHandler)) {
                    _tmpInfoBoxHandler = null;
                } else {
                    _tmpInfoBoxHandler = _cursor.getString(_cursorIndexOfInfoBoxHandler);
                }
                _item.setInfoBoxHandler(_tmpInfoBoxHandler);
                // Boxed Long so a NULL create_time can be passed on as null.
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Date _tmpCreateTime;
                // The stored number or null becomes the Date through Converters.
                _tmpCreateTime = Converters.fromTimestamp(_tmp_1);
                _item.setCreateTime(_tmpCreateTime);
                _result.add(_item);
            }
            // Rows appear in cursor order, so the newest create_time comes first.
            return _result;
        } finally {
            // Cursor closed and holder released even when mapping throws, so neither is left open.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows that equal both the title and the subtitle, or whose stored location text
    // equals the given one, in no guaranteed order since the query has no ORDER BY. Example: asked
    // for title A, subtitle B, a row titled A, subtitled C at the same location is still returned
    // through the location test.
    @Override
    public List<SearchHistoryModel> alreadyExists(final String title, final String subtitle,
                                                  final MapPos location) {
        // In SQL a comparison with NULL is never true, so a null title or subtitle turns off the
        // first test and a null converted location turns off the second; with all three null no
        // row matches.
        final String _sql =
                "SELECT* FROM search_history WHERE (title = ? AND subtitle = ?) OR (location = ?)  ";
        // Three bind slots, filled in the order title, subtitle, location.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Each argument is bound as NULL or as text, following the same pattern the insert adapter
        // uses.
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        _argIndex = 2;
        if (subtitle == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, subtitle);
        }
        _argIndex = 3;
        // Converted by the same converter used on writes, so the argument is compared against
        // stored text in the same form.
        final String _tmp = Converters.mapPosToString(location);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The suspending-transaction check comes after binding and before the database is touched.
        __db.assertNotSuspendingTransaction();
        // Runs the query at once on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
            // From here the row mapping is the same as in getAll.
            final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistoryModel _item;
                _item = new SearchHistoryModel();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSearchId;
                if (_cursor.isNull(_cursorIndexOfSearchId)) {
                    _tmpSearchId = null;
                } else {
                    _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
                }
                _item.setSearchId(_tmpSearchId);
                final String _tmpResultId;
                if (_cursor.isNull(_cursorIndexOfResultId)) {
                    _tmpResultId = null;
                } else {
                    _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
                }
                _item.setResultId(_tmpResultId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpSubtitle;
                if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                _item.setSubtitle(_tmpSubtitle);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpPoiId;
                if (_cursor.isNull(_cursorIndexOfPoiId)) {
                    _tmpPoiId = null;
                } else {
                    _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
                }
                _item.setPoiId(_tmpPoiId);
                final String _tmpUri;
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _tmpUri = null;
                } else {
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.setUri(_tmpUri);
                final int _tmpZoom;
                _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
                _item.setZoom(_tmpZoom);
                final double _tmpScore;
                _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
                }
                final MapPos _tmpLocation;
                // Named _tmp_1 because _tmp already holds the converted location argument of the
                // query.
                _tmpLocation = Converters.xyToMapPos(_tmp_1);
                _item.setLocation(_tmpLocation);
                final String _tmpInfoBoxHandler;
                if (_cursor.isNull(_cursorIndexOfInfoBoxHandler)) {
                    _tmpInfoBoxHandler = null;
                } else {
                    _tmpInfoBoxHandler = _cursor.getString(_cursorIndexOfInfoBoxHandler);
                }
                _item.setInfoBoxHandler(_tmpInfoBoxHandler);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final Date _tmpCreateTime;
                // Same Date conversion as in getAll.
                _tmpCreateTime = Converters.fromTimestamp(_tmp_2);
                _item.setCreateTime(_tmpCreateTime);
                _result.add(_item);
            }
            // An empty list means no row matched either test.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The returned Single runs the query only when subscribed, on the subscriber's thread, and
    // runs it again on each new subscription; no scheduler is chosen here.
    @Override
    public Single<List<SearchHistoryModel>> getSearchHistories() {
        // Same query text as getAll, so rows also come newest first.
        final String _sql = "SELECT * FROM search_history ORDER BY create_time DESC";
        // The holder is acquired when this method is called, not on subscription, and every run of
        // the callable shares it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // An exception thrown inside call reaches the subscriber as onError.
        return Single.fromCallable(new Callable<List<SearchHistoryModel>>() {
            @Override
            public List<SearchHistoryModel> call() {
                // Unlike getAll, no suspending-transaction check is made before querying.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
                    // Row mapping matches getAll; an empty table emits an empty list.
                    final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SearchHistoryModel _item;
                        _item = new SearchHistoryModel();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpSearchId;
                        if (_cursor.isNull(_cursorIndexOfSearchId)) {
                            _tmpSearchId = null;
                        } else {
                            _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
                        }
                        _item.setSearchId(_tmpSearchId);
                        final String _tmpResultId;
                        if (_cursor.isNull(_cursorIndexOfResultId)) {
                            _tmpResultId = null;
                        } else {
                            _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
                        }
                        _item.setResultId(_tmpResultId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpSubtitle;
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        _item.setSubtitle(_tmpSubtitle);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        _item.setCategory(_tmpCategory);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpPoiId;
                        if (_cursor.isNull(_cursorIndexOfPoiId)) {
                            _tmpPoiId = null;
                        } else {
                            _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
                        }
                        _item.setPoiId(_tmpPoiId);
                        final String _tmpUri;
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _tmpUri = null;
                        } else {
                            _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        }
                        _item.setUri(_tmpUri);
                        final int _tmpZoom;
                        _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
                        _item.setZoom(_tmpZoom);
                        final double _tmpScore;
                        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
                        _item.setScore(_tmpScore);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final MapPos _tmpLocation;
                        _tmpLocation = Converters.xyToMapPos(_tmp);
                        _item.setLocation(_tmpLocation);
                        final String _tmpInfoBoxHandler;
                        if (_cursor.isNull(_cursorIndexOfInfoBoxHandler)) {
                            _tmpInfoBoxHandler = null;
                        } else {
                            _tmpInfoBoxHandler = _cursor.getString(_cursorIndexOfInfoBoxHandler);
                        }
                        _item.setInfoBoxHandler(_tmpInfoBoxHandler);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final Date _tmpCreateTime;
                        _tmpCreateTime = Converters.fromTimestamp(_tmp_1);
                        _item.setCreateTime(_tmpCreateTime);
                        _result.add(_item);
                    }
                    // Emitted as the Single's success value.
                    return _result;
                } finally {
                    // Only the cursor is closed here; the holder stays acquired so later
                    // subscriptions can run the same query.
                    _cursor.close();
                }
            }

            // The holder returns to the pool only when the garbage collector finalizes this
            // callable, after nothing references it any more.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list: this DAO declares no converter classes to be supplied from outside,
    // and it calls Converters statically.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
