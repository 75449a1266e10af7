/*
 * Maps search_history rows to and from SearchHistoryModel objects through the Room database handle
 * passed to the constructor. The constructor builds four reusable pieces once: an
 * insert-or-replace adapter, a delete-by-id adapter and two shared delete statements. Each write
 * method borrows one of them inside its own transaction, which commits only if the statement
 * returns, so an exception rolls it back. Location and creation time pass through Converters in
 * both directions, and every other column maps one to one to a model field.
 */
package org.zenvevex.belrotro.database.searchHistory;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.database.Converters;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistoryModel> __insertionAdapterOfSearchHistoryModel;

  public final EntityDeletionOrUpdateAdapter<SearchHistoryModel> __deletionAdapterOfSearchHistoryModel;

  /**
   * This statement lives as long as this object. Acquiring and releasing it around each use lets
   * the compiled statement be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfRemoveMoreThanNEntities;

  public final SharedSQLiteStatement __preparedStmtOfClearSearchHistory;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryModel = new EntityInsertionAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the id or on any unique constraint is deleted and
        // the new one is written. An id of 0 is sent as NULL so SQLite picks a fresh rowid for an
        // integer primary key.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`searchId`,`resultId`,`title`,`subtitle`,`category`,`type`,`poiId`,`zoom`,`score`,`location`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        // Placeholders 1 to 12 follow the column order of the INSERT, so adding a column means
        // shifting every index after it.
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
        // Zoom and score are primitives and are always bound, so a default model stores 0 and 0.0.
        stmt.bindLong(9, value.getZoom());
        stmt.bindDouble(10, value.getScore());
        // Location is stored as the text Converters produces, and getSearchHistories turns it back
        // with xyToMapPos, so the two conversions must stay matched.
        final String _tmp = Converters.mapPosToString(value.getLocation());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // Creation date is stored as a Long from Converters and read back with fromTimestamp. Both
        // the list query and the trim order by this column.
        final Long _tmp_1 = Converters.dataToTimestamp(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1.longValue());
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryModel = new EntityDeletionOrUpdateAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the model's other fields do not matter. An id with no row
        // deletes nothing.
        return "DELETE FROM `search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfRemoveMoreThanNEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the limit newest rows by create_time and deletes the rest: with 22 rows and a
        // limit of 20, the two oldest go. NULL times sort last in DESC order, so they are dropped
        // first. A limit of 0 empties the table, and a negative limit keeps everything. Rows tied
        // on create_time at the cut are kept or dropped in no set order.
        final String _query = "DELETE FROM search_history WHERE id NOT IN (SELECT id FROM search_history ORDER BY create_time DESC LIMIT :limit)";
        return _query;
      }
    };
    this.__preparedStmtOfClearSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  search_history";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SearchHistoryModel searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row. The model's own id
      // field is not updated.
      final long _result = __insertionAdapterOfSearchHistoryModel.insertAndReturnId(searchHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistoryModel searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistoryModel.handle(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeMoreThanNEntities(final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMoreThanNEntities.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction inside finally, so it comes back even when
      // the delete throws.
      __preparedStmtOfRemoveMoreThanNEntities.release(_stmt);
    }
  }

  @Override
  public void clearSearchHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSearchHistory.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryModel> getSearchHistories() {
    // Newest first, using the same ordering as the trim, so this list shows the rows a trim would
    // keep.
    final String _sql = "SELECT * FROM search_history ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, so SELECT * works whatever the column order, and a
      // missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
      final int _cursorIndexOfResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "resultId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
      final int _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModel _item;
        _item = new SearchHistoryModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpSearchId;
        _tmpSearchId = _cursor.getString(_cursorIndexOfSearchId);
        _item.setSearchId(_tmpSearchId);
        final String _tmpResultId;
        _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
        _item.setResultId(_tmpResultId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSubtitle;
        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpPoiId;
        _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final int _tmpZoom;
        _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
        _item.setZoom(_tmpZoom);
        final double _tmpScore;
        _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(Converters.xyToMapPos(_tmp));
        final Long _tmp_1;
        // This check matters because getLong returns 0 for NULL, which would turn a missing time
        // into a real date instead of passing null to fromTimestamp.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(Converters.fromTimestamp(_tmp_1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
